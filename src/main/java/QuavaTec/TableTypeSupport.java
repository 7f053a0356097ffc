/*
 * Reports fixed type names: "TABLE" for tables and "VIEW" for views, each returned as a new
 * one-element array per call. The stored connection is not consulted by either getter.
 */
package QuavaTec;

public class TableTypeSupport implements ConnectionAware, TableTypeProvider
{

    private DbConnection connection;


    @Override
    public void setConnection( DbConnection conn )
    {
        connection = conn;
    }


    @Override
    public String[] getTableTypes()
    {
        return new String[]
        {
            "TABLE"

        };
    }


    @Override
    public String[] getViewTypes()
    {
        return new String[]
        {
            "VIEW"

        };
    }

}
