package QuavaTec;

/**
 * A table or view of the source.
 */
public class TableInfo
{
    private final String name;
    private final String tableType;

    public TableInfo(String name, String tableType)
    {
        this.name = name;
        this.tableType = tableType;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return "TABLE" or "VIEW"
     */
    public String getTableType()
    {
        return tableType;
    }
}
