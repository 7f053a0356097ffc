package QuavaTec;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of rows, searched by row values.
 */
class RowQueue
{
	private ArrayDeque<RowEntry> rows = new ArrayDeque<RowEntry>();

	public RowQueue(MemoryPool pool)
	{
	}

	public boolean contains(RowEntry row)
	{
		return rows.contains(row);
	}

	public boolean containsEquivalent(RowEntry row)
	{
		return contains(row);
	}

	public void addEntry(RowEntry row)
	{
		rows.add(row);
	}

	public void clear()
	{
		rows.clear();
	}

	public int size()
	{
		return rows.size();
	}

	public RowEntry nextEntry()
	{
		return rows.poll();
	}
}
