package QuavaTec;

import java.util.List;

/**
 * Goes through the rows a call returned.
 */
public class RowIterator
{
    private final List<JsonObject> rows;
    private int next;

    public RowIterator(List<JsonObject> rows)
    {
        this.rows = rows;
    }

    /**
     * The rows are read in one call, so its page size does not apply to them.
     */
    public void setPageSize(int pageSize)
    {
    }

    /**
     * The rows are read in one call, so the time-out has passed.
     */
    public void setTimeout(int timeout)
    {
    }

    public boolean hasNext()
    {
        return next < rows.size();
    }

    public ResultRow next()
    {
        return ResultRow.of(rows.get(next++));
    }

    /**
     * Drops the rows not read.
     */
    public void close()
    {
        next = rows.size();
    }
}
