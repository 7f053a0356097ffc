package QuavaTec;

/**
 * Builds the XML body of an XML-RPC request.
 */
public interface XmlRequestBuilder
{
    /**
     * @param params the request parameters (database, user token, password, query...)
     * @param toUtc send date-times in UTC
     */
    String build(JsonObject params, boolean toUtc) throws OdooClientException;
}
