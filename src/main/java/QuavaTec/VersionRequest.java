package QuavaTec;

import java.util.ArrayList;

/**
 * The version call of the server: builds the request and keeps the server_version of the
 * answer.
 */
public class VersionRequest implements XmlRequestBuilder, XmlMethodCall
{
    private String version;

    public String getVersion()
    {
        return version;
    }

    @Override
    public String build(JsonObject params, boolean toUtc) throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = new XmlRpcRequestBuilder2(toUtc);
        req.addMethodName("version");
        req.addElement("/methodCall/params");
        return SearchReadXmlBuilder.finish(req);
    }

    @Override
    public void prepare(ResultFactory f)
    {
    }

    @Override
    public void complete(ResultFactory f)
    {
    }

    @Override
    public void parseResults(ArrayList<JsonObject> results) throws OdooClientException
    {
        for (JsonObject member : results) {
            OdooXmlRpcCall.checkFault(member);
            if (ConfigUtils.equals(member.getString("name"), "server_version")) {
                version = member.getString("value_string");
            }
        }
    }

    @Override
    public String getRootPath()
    {
        return "/methodResponse/params/param/value/struct/member";
    }
}
