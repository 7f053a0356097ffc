package QuavaTec;

/**
 * Builds the login request of /xmlrpc/2/common from the database, user and password parameters.
 */
public class XmlRpcRequestBuilder implements XmlRequestBuilder
{
    @Override
    public String build(JsonObject params, boolean toUtc) throws OdooClientException
    {
        XmlRpcRequestBuilder2 req = new XmlRpcRequestBuilder2(toUtc);
        req.addMethodName("login");
        req.addString("/methodCall/params/param[0]/value", params.getString("database"));
        req.addString("/methodCall/params/param[1]/value", params.getString("user"));
        req.addSecureString("/methodCall/params/param[2]/value", params.getString("password"));
        TextOutput out = new TextOutput();
        req.writeEntries(out);
        return out.toString();
    }
}
