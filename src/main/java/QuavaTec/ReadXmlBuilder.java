package QuavaTec;

import java.util.ArrayList;

/**
 * Builds the XML-RPC request of a read call: the records of the given ids.
 */
public class ReadXmlBuilder implements XmlRequestBuilder
{
    private final String model;
    private final int[] ids;
    private final String[] fields;

    public ReadXmlBuilder(String model, int[] ids, String[] fields)
    {
        this.model = model;
        this.ids = ids;
        this.fields = fields;
    }

    @Override
    public String build(JsonObject in, boolean toUtc) throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = SearchReadXmlBuilder.start(in, toUtc, model, "read");
        String list = "/methodCall/params/param[5]/array/data/value[0]";
        req.addElement(list + "/array/data");
        ArrayList<Object> values = new ArrayList<>();
        for (int id : ids) {
            values.add(id);
        }
        req.addValue(list, values);
        SearchReadXmlBuilder.writeOptions(req, in, "fields", fields);
        return SearchReadXmlBuilder.finish(req);
    }
}
