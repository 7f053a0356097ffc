package QuavaTec;

import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

/**
 * Maps values to targets through a ';'-separated list of "pattern=target" entries whose
 * patterns hold '*' and '?' wildcards. The first matching pattern wins.
 */
class WildcardMatcher
{
	private boolean ignoreCase;
	private final Vector<String> entries = new Vector<>();
	private String[] patterns = new String[0];
	private String[] targets = new String[0];
	private String matchedTarget;

	public void setIgnoreCase(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	/**
	 * Adds the entries of a definition; call compile before matching.
	 */
	public void parse(String definition)
	{
		for (String entry : definition.split(";"))
		{
			if (entry.trim().length() > 0)
			{
				entries.add(entry.trim());
			}
		}
	}

	/**
	 * Splits the entries into patterns and targets; an entry without '=' has an empty target.
	 */
	public void compile()
	{
		patterns = new String[entries.size()];
		targets = new String[entries.size()];
		for (int i = 0; i < patterns.length; i++)
		{
			String entry = entries.get(i);
			int eq = entry.indexOf('=');
			patterns[i] = (eq < 0 ? entry : entry.substring(0, eq)).trim();
			targets[i] = eq < 0 ? "" : entry.substring(eq + 1).trim();
		}
	}

	/**
	 * @return true if a pattern matches the value; its target is then the matched target
	 */
	public boolean matches(String value)
	{
		matchedTarget = null;
		for (int i = 0; i < patterns.length; i++)
		{
			if (FilenameUtils.wildcardMatch(value, patterns[i], ignoreCase ? IOCase.INSENSITIVE : IOCase.SENSITIVE))
			{
				matchedTarget = targets[i];
				return true;
			}
		}
		return false;
	}

	public String getMatchedTarget()
	{
		return matchedTarget;
	}

	public int getEntryCount()
	{
		return entries.size();
	}

	public String getEntry(int index)
	{
		return entries.get(index);
	}

	public int getPatternCount()
	{
		return patterns.length;
	}

	public String getPattern(int index)
	{
		return patterns[index];
	}

	public String getTarget(int index)
	{
		return targets[index];
	}
}
