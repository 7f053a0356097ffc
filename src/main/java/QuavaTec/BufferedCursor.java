package QuavaTec;

import java.util.List;

/**
 * A cursor over rows held in memory.
 */
public class BufferedCursor implements CursorSource {

    private final ColumnInfo[] columns;
    private final List<Object[]> rows;
    private int position = -1;

    public BufferedCursor(ColumnInfo[] columns, List<Object[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public boolean next() {
        if (position < rows.size())
            position++;
        return position < rows.size();
    }

    @Override
    public Object getValue(int column) throws OdooClientException {
        if (position < 0 || position >= rows.size())
            throw ErrorFactory.create(ErrorCategory.CORE, "The cursor is not on a row.");
        return rows.get(position)[column];
    }

    @Override
    public ColumnDescriptor[] getColumns() {
        return columns.clone();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public void close() {
        position = rows.size();
    }
}
