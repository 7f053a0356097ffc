package QuavaTec;

import java.util.ArrayList;

/**
 * Receives the number a search_count call returns, as one row whose column is the count's
 * alias.
 */
public class CountRequest implements XmlMethodCall
{
    private final String alias;
    private ResultFactory factory;

    /**
     * @param offset unused: a count is one row
     * @param paging unused: a count is one row
     * @param alias the name of the count column, or null for "COUNT(*)"
     */
    public CountRequest(int offset, boolean paging, String alias)
    {
        this.alias = ConfigUtils.orDefault(alias, "COUNT(*)");
    }

    @Override
    public void prepare(ResultFactory f)
    {
        factory = f;
    }

    @Override
    public void complete(ResultFactory f)
    {
    }

    @Override
    public void parseResults(ArrayList<JsonObject> results) throws OdooClientException
    {
        for (JsonObject value : results) {
            OdooXmlRpcCall.checkFault(value);
            if (value.getString("int") != null) {
                ResultRow row = new ResultRow();
                row.put(alias, value.getString("int"));
                factory.addRow(row);
            }
        }
    }

    @Override
    public String getRootPath()
    {
        return "/methodResponse/params/param/value";
    }
}
