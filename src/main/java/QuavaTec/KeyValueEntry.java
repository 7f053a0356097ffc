package QuavaTec;

/**
 * A key with its value.
 */
class KeyValueEntry extends ValuePair
{
	public KeyValueEntry(Object key, Object value)
	{
		super(key, value);
	}
}
