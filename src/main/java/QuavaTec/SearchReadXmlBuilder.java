package QuavaTec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the XML-RPC request of a search_read call: the session's domain, the fields, the
 * language and the offset, limit and order flags.
 */
public class SearchReadXmlBuilder implements XmlRequestBuilder
{
    private static final String OPTIONS = "/methodCall/params/param[6]/value/struct";

    private final String model;
    private final String[] fields;

    public SearchReadXmlBuilder(String model, String[] fields)
    {
        this.model = model;
        this.fields = fields;
    }

    @Override
    public String build(JsonObject in, boolean toUtc) throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = start(in, toUtc, model, "search_read");
        SearchRequestBuilder.writeQueries(req, in);
        SearchRequestBuilder.writeFlags(req, in, writeOptions(req, in, "fields", fields));
        return finish(req);
    }

    /**
     * Starts an execute_kw call of the method on the model, with the session's credentials.
     */
    static XmlRpcRequestBuilder2 start(JsonObject in, boolean toUtc, String model, String method)
        throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = new XmlRpcRequestBuilder2(toUtc);
        req.addExecuteCall(in.getString("database"), ConfigUtils.parseInt(in.getString("_usertoken"), -1),
                           in.getString("password"), model, method);
        return req;
    }

    /**
     * Writes the keyword arguments: the named list, then the session's language as context.
     *
     * @return the number of arguments written
     */
    static int writeOptions(XmlRpcRequestBuilder2 req, JsonObject in, String name, String[] list)
        throws OdooClientException
    {
        req.addElement(OPTIONS);
        req.addText(OPTIONS + "/member[0]/name", name);
        req.addValue(OPTIONS + "/member[0]/value", new ArrayList<Object>(Arrays.asList(list)));
        if (ConfigUtils.isEmpty(in.getString("language"))) {
            return 1;
        }
        req.addText(OPTIONS + "/member[1]/name", "context");
        req.addText(OPTIONS + "/member[1]/value/struct/member[0]/name", "lang");
        req.addString(OPTIONS + "/member[1]/value/struct/member[0]/value", in.getString("language"));
        return 2;
    }

    static String finish(XmlRpcRequestBuilder2 req) throws OdooClientException
    {
        TextOutput out = new TextOutput();
        req.writeEntries(out);
        return out.toString();
    }
}
