package QuavaTec;

import java.util.ArrayList;

/**
 * Receives the results of an XML-RPC method.
 */
public interface XmlMethodCall
{
    /** Called before the request is sent. */
    void prepare(ResultFactory f) throws OdooClientException;

    /** Called once the whole response has been read. */
    default void complete(ResultFactory f) throws OdooClientException
    {
    }

    /** Receives the response objects read at the root path, a page at a time. */
    default void parseResults(ArrayList<JsonObject> results) throws OdooClientException
    {
    }

    /** Path of the response elements that are passed to {@link #parseResults}. */
    default String getRootPath()
    {
        return "/methodResponse";
    }
}
