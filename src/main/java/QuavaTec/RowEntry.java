package QuavaTec;

import java.util.Arrays;

/**
 * One buffered row; rows with equal values are equal.
 */
class RowEntry
{
	private Object[] values;

	public RowEntry(Object[] values)
	{
		this.values = values;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof RowEntry && Arrays.equals(values, ((RowEntry)other).values);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(values);
	}

	@Override
	public String toString()
	{
		return Arrays.toString(values);
	}
}
