package QuavaTec;

import java.util.ArrayList;

/**
 * One XML-RPC call, run by {@link ResultFactory#send}.
 */
public interface XmlRpcHandler
{
    void onRequestStart(ResultFactory f) throws OdooClientException;

    String getBody();

    /**
     * Receives the fault members of the response.
     */
    void checkFaults(ArrayList<JsonObject> faults) throws OdooClientException;

    void execute(ResultFactory f) throws OdooClientException;
}
