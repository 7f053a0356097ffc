package QuavaTec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses references written as [prefix:]name[#[index]][.suffix]. A name of * refers to a whole node.
 */
final class ReferenceParser
{
	private static final Pattern REFERENCE =
		Pattern.compile("(?:([\\w-]+|\\*):)?([\\w-]+|\\*)(#(\\d*))?(?:\\.([\\w-]+))?");

	private ReferenceParser()
	{
	}

	/**
	 * @return the parts of the reference, or null when it is not a valid reference
	 */
	public static ParsedReference parse(String key)
	{
		Matcher m = key == null ? null : REFERENCE.matcher(key.trim());
		if (m == null || !m.matches())
		{
			return null;
		}
		ParsedReference reference = new ParsedReference();
		reference.prefix = m.group(1);
		reference.name = m.group(2);
		reference.isAttribute = reference.name.equals("*");
		reference.isArray = m.group(3) != null;
		reference.index = reference.isArray && m.group(4).length() > 0 ? Integer.parseInt(m.group(4)) : -1;
		reference.suffix = m.group(5);
		return reference;
	}
}
