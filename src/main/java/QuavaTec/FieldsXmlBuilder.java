package QuavaTec;

/**
 * Builds the XML-RPC request of a fields_get call: the attributes of each field of a model.
 */
public class FieldsXmlBuilder implements XmlRequestBuilder
{
    private static final String[] ATTRIBUTES = {"type", "string", "help", "required", "readonly", "store", "relation"};

    private final String model;

    public FieldsXmlBuilder(String model)
    {
        this.model = model;
    }

    @Override
    public String build(JsonObject in, boolean toUtc) throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = SearchReadXmlBuilder.start(in, toUtc, model, "fields_get");
        req.addElement("/methodCall/params/param[5]/array/data");
        SearchReadXmlBuilder.writeOptions(req, in, "attributes", ATTRIBUTES);
        return SearchReadXmlBuilder.finish(req);
    }
}
