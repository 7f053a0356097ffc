package QuavaTec;

import java.util.ArrayList;

/**
 * Receives the ids a search call returns, as rows with the column "id". When the search is
 * one page of a longer list, each row keeps its offset as its page token.
 */
public class SearchRequest implements XmlMethodCall
{
    private final int offset;
    private final boolean paging;
    private ResultFactory factory;
    private int count;

    public SearchRequest(int offset, boolean paging)
    {
        this.offset = offset;
        this.paging = paging;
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
            if (value.getString("int") == null) {
                continue;
            }
            ResultRow row = new ResultRow();
            row.put("id", value.getString("int"));
            if (paging) {
                row.setAttribute("rowPageToken", Integer.toString(offset + count));
            }
            count++;
            factory.addRow(row);
        }
    }

    @Override
    public String getRootPath()
    {
        return "/methodResponse/params/param/value/array/data/value";
    }
}
