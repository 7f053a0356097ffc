package QuavaTec;

import java.util.Objects;

/**
 * The key values of a lookup are filed under; keys with equal values are equal.
 */
class LookupKey
{
	private Object value;

	public LookupKey(Object value)
	{
		this.value = value;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof LookupKey && Objects.equals(value, ((LookupKey)other).value);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(value);
	}
}
