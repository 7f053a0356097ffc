package QuavaTec;

/**
 * A reference to a column, with the data set it comes from when the query names one.
 */
public class ColumnRef implements Expression
{
    private final String name;
    private final DataSet dataSet;

    public ColumnRef(String name, DataSet dataSet)
    {
        this.name = name;
        this.dataSet = dataSet;
    }

    public String getName()
    {
        return name;
    }

    public DataSet getDataSet()
    {
        return dataSet;
    }

    @Override
    public ValueHolder getValue()
    {
        return null;
    }
}
