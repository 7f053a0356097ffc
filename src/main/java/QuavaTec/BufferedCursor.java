package QuavaTec;

import java.sql.ResultSet;
import java.util.List;

/**
 * A scrollable cursor over rows held in memory.
 */
public class BufferedCursor implements CursorSource {

    private final ColumnInfo[] columns;
    private final List<Object[]> rows;
    private int position = -1;
    private CursorListener listener;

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
    public boolean previous() {
        if (position >= 0)
            position--;
        return position >= 0;
    }

    /** Moves to a row, counted from 0. */
    @Override
    public boolean absolute(int row) {
        position = Math.max(-1, Math.min(row, rows.size()));
        return position >= 0 && position < rows.size();
    }

    @Override
    public Object getValue(int column) throws OdooClientException {
        if (position < 0 || position >= rows.size())
            throw ErrorBuilder.create(ErrorCategory.CORE, "The cursor is not on a row.");
        return rows.get(position)[column];
    }

    /** The rows hold no bound values: each binding reads the column value. */
    @Override
    public Object getBoundValue(int binding, int column) throws OdooClientException {
        return getValue(column);
    }

    @Override
    public int getCursorType() {
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    @Override
    public void setListener(CursorListener listener) {
        this.listener = listener;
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
