package QuavaTec;

/**
 * A cursor over rows; column positions start at 0.
 */
interface CursorSource
{
	boolean previous() throws Exception;

	boolean next() throws Exception;

	boolean absolute(int row) throws Exception;

	void close() throws Exception;

	ColumnDescriptor[] getColumns() throws Exception;

	Object getValue(int position) throws Exception;

	Object getBoundValue(int binding, int position) throws Exception;

	int getCursorType();

	int getRowCount() throws Exception;

	void setListener(CursorListener listener);
}
