package QuavaTec;

/**
 * A row cursor that can also be moved to a position and marked.
 */
interface Cursor extends CursorSource
{
	boolean seek(int position) throws Exception;

	int position() throws Exception;

	void setMark(int pos) throws Exception;

	int count() throws Exception;

	boolean isEmpty() throws Exception;

	boolean isAtEnd() throws Exception;

	boolean isOpen();
}
