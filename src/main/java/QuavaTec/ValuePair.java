package QuavaTec;

import java.util.AbstractMap;

/**
 * Two values held together.
 */
class ValuePair extends AbstractMap.SimpleEntry<Object, Object>
{
	public ValuePair(Object first, Object second)
	{
		super(first, second);
	}
}
