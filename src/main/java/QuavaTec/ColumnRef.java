package QuavaTec;

/**
 * A reference to a column, with the data set it comes from when the query names one.
 */
public class ColumnRef extends SelectColumn
{
    private final DataSet dataSet;

    public ColumnRef(String name, DataSet dataSet)
    {
        super(dataSet == null ? null : dataSet.getId(), name);
        this.dataSet = dataSet;
    }

    public DataSet getDataSet()
    {
        return dataSet;
    }
}
