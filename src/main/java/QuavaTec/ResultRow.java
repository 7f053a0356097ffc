package QuavaTec;

import java.util.HashMap;

/**
 * A row of a result: its column values, attributes that are not columns (such as the
 * row's page token), and the error of a row that could not be read.
 */
public class ResultRow extends JsonObject
{
    private final HashMap<String, String> attributes = new HashMap<>();
    private boolean error;
    private String errorMessage;
    private long rowOffset;

    /**
     * @return the row itself when it is a result row, else a result row with its columns
     */
    public static ResultRow of(JsonObject row)
    {
        if (row instanceof ResultRow) {
            return (ResultRow)row;
        }
        ResultRow r = new ResultRow();
        ConfigUtils.copyRow(row, r, true);
        return r;
    }

    public String getAttribute(String name)
    {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value)
    {
        attributes.put(name, value);
    }

    public boolean isError()
    {
        return error;
    }

    public void setError(boolean error)
    {
        this.error = error;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public long getRowOffset()
    {
        return rowOffset;
    }

    public void setRowOffset(long rowOffset)
    {
        this.rowOffset = rowOffset;
    }
}
