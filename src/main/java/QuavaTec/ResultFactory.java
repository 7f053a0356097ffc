package QuavaTec;

import java.util.ArrayList;

/**
 * Context of a request: holds the request parameters, makes rows and collects the
 * records that the request produces.
 */
public class ResultFactory
{
    private JsonObject params = new JsonObject();
    private final ArrayList<JsonObject> rows = new ArrayList<>();
    private JsonObject record;

    /**
     * Makes the parameters current and runs the call.
     */
    public void send(XmlRpcHandler call, JsonObject params) throws OdooClientException
    {
        this.params = params;
        call.onRequestStart(this);
        call.execute(this);
    }

    /**
     * Runs the call and returns the records it produced.
     */
    public JsonObject[] execute(XmlRpcHandler call, JsonObject params) throws OdooClientException
    {
        rows.clear();
        send(call, params);
        return rows.toArray(new JsonObject[0]);
    }

    public JsonObject getSession()
    {
        return params;
    }

    /**
     * Returns a request parameter; setting names are kept in lower case.
     */
    public String getOption(String name)
    {
        return params.getString(name.toLowerCase());
    }

    public JsonObject createRow()
    {
        return new JsonObject();
    }

    /**
     * Starts a new output record, added by {@link #commitRecord()}.
     */
    public JsonObject createRecord()
    {
        record = createRow();
        return record;
    }

    public void commitRecord()
    {
        addRow(record);
    }

    public void addRow(JsonObject row)
    {
        rows.add(row);
    }
}
