package QuavaTec;

/**
 * A column of a row to create or update, with its value.
 */
public class ColumnItem
{
    private final String name;
    private final CellValue value;

    public ColumnItem(String name, Object value)
    {
        this.name = name;
        this.value = new CellValue(value);
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the field of the column, which holds its value
     */
    public ColumnItem getField()
    {
        return this;
    }

    public CellValue getValue()
    {
        return value;
    }
}
