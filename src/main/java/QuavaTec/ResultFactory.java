package QuavaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Context of a request: holds the request parameters, the objects and restrictions of the
 * operation, makes rows and collects the records that the request produces.
 */
public class ResultFactory
{
    private JsonObject params = new JsonObject();
    private ArrayList<JsonObject> rows = new ArrayList<>();
    private JsonObject record;
    private final HashMap<String, Object> objects = new HashMap<>();
    private final HashMap<String, String> restrictions = new HashMap<>();
    private ResultRow current;

    public ResultFactory()
    {
    }

    /**
     * Makes a context of an operation on the connection, which also gives its name converter.
     */
    public ResultFactory(OdooConnection connection)
    {
        setAttribute("connection", connection);
        setAttribute("nameconvert", connection.getNameConverter());
    }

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
        return collect(call, params, null).toArray(new JsonObject[0]);
    }

    public JsonObject[] executeForResult(XmlRpcHandler call, JsonObject params) throws OdooClientException
    {
        return execute(call, params);
    }

    /**
     * Runs the call and passes each record it produces to the consumer.
     */
    public void execute(XmlRpcHandler call, JsonObject params, ResultConsumer consumer) throws OdooClientException
    {
        collect(call, params, consumer);
    }

    /**
     * Runs the call and returns an iterator over the records it produced.
     */
    public RowIterator iterate(XmlRpcHandler call, JsonObject params) throws OdooClientException
    {
        return new RowIterator(collect(call, params, null));
    }

    private List<JsonObject> collect(XmlRpcHandler call, JsonObject params, ResultConsumer consumer)
        throws OdooClientException
    {
        ArrayList<JsonObject> out = new ArrayList<>();
        ArrayList<JsonObject> saved = rows;
        rows = out;
        try {
            send(call, params);
        } finally {
            rows = saved;
        }
        for (int i = 0; consumer != null && i < out.size(); i++) {
            consumer.accept(out.get(i));
        }
        return out;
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
        return params.getProperty(name);
    }

    public String getString(String name)
    {
        return params.getString(name);
    }

    public void setAttribute(String name, Object value)
    {
        objects.put(name, value);
    }

    /**
     * Returns an object of the operation, such as its "connection", "query" or "pageprovider".
     */
    public Object getAttribute(String name)
    {
        return objects.get(name);
    }

    public Object getObject(String name)
    {
        return getAttribute(name);
    }

    public Object get(String name)
    {
        return getAttribute(name);
    }

    /**
     * Limits what a metadata operation reads, such as "TableName" or "TableType".
     */
    public void setRestriction(String name, String value)
    {
        restrictions.put(name, value);
    }

    public String getRestriction(String name)
    {
        return restrictions.get(name);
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

    /**
     * Returns the row being written, started when the last one was added.
     */
    public ResultRow currentRow()
    {
        if (current == null) {
            current = new ResultRow();
        }
        return current;
    }

    public void setValue(String name, String value)
    {
        currentRow().put(name, value);
    }

    /**
     * Adds the row being written to the output.
     */
    public void addRow()
    {
        addRow(currentRow());
        current = null;
    }

    public void nextRow()
    {
        addRow();
    }

    /**
     * Returns the records added to the output.
     */
    public JsonObject[] getRows()
    {
        return rows.toArray(new JsonObject[0]);
    }
}
