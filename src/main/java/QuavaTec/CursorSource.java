package QuavaTec;

/**
 * A forward cursor over rows, with the description of its columns.
 */
public interface CursorSource {

    /** Moves to the next row; false past the last one. */
    boolean next() throws Exception;

    /** The value of a column of the current row, counted from 0. */
    Object getValue(int position) throws Exception;

    ColumnDescriptor[] getColumns() throws Exception;

    int getRowCount() throws Exception;

    void close() throws Exception;
}
