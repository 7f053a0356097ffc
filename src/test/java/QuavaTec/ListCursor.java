package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/** An in-memory cursor over one-column rows that records the calls it is handed. */
class ListCursor implements Cursor
{
	final int[] rows;
	final List<String> calls = new ArrayList<String>();
	int at = -1;

	ListCursor(int... rows)
	{
		this.rows = rows;
	}

	public boolean previous() { return --at >= 0; }
	public boolean next() { return ++at < rows.length; }
	public boolean absolute(int row) { at = row; return row < rows.length; }
	public void close() { }
	public ColumnDescriptor[] getColumns() { return new ColumnDescriptor[1]; }
	public Object getValue(int position) { return rows[at]; }
	public Object getBoundValue(int binding, int position) { return null; }
	public int getCursorType() { return 0; }
	public int getRowCount() { return rows.length; }
	public void setListener(CursorListener listener) { }
	public boolean seek(int position) { calls.add("seek " + position); return true; }
	public int position() { calls.add("position"); return at; }
	public void setMark(int pos) { calls.add("mark " + pos); }
	public int count() { calls.add("count"); return rows.length; }
	public boolean isEmpty() { calls.add("isEmpty"); return rows.length == 0; }
	public boolean isAtEnd() { calls.add("isAtEnd"); return at >= rows.length; }
	public boolean isOpen() { return false; }
}
