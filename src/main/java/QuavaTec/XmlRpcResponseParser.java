/*
 * Extracts an integer result from a parsed XML-RPC method response, or turns a fault into an
 * exception. parseResults reads the first result object through flattened path names, trying the
 * int value and then the i4 value. When neither is present, it scans the fault struct members for
 * faultString and throws a server error built from that string. If no faultString is found, it
 * throws a generic error carrying the constructor's message.
 */
package QuavaTec;

import java.util.ArrayList;

/**
 * Parser for XML-RPC method responses, including fault responses.
 */
public class XmlRpcResponseParser implements XmlMethodCall {

    private String errorMessage;
    /**
     * Set by parseResults; null before it runs.
     */
    private String responseValue;

    /**
     * Creates an XML-RPC response parser.
     *
     * @param errorMessage Message of the error raised when the response holds no value
     */
    public XmlRpcResponseParser(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the parsed response value.
     *
     * @return Numeric result as string
     */
    public String getValue() {
        return responseValue;
    }

    @Override
    public void prepare(ResultFactory resultFactory) {
    }

    @Override
    public void complete(ResultFactory resultFactory) throws OdooClientException {
    }

    @Override
    public void parseResults(ArrayList<JsonObject> resultObject) throws OdooClientException {
        // Flattened path prefix of the response value; the type tag is appended to it.
        String path = "params_param_value_";
        // An empty result list fails with the constructor's message.
        if (resultObject.size() == 0)
            throw ErrorBuilder.create(262146, ErrorCategory.HTTP, this.errorMessage);

        JsonObject result = resultObject.get(0);
        // checkFault inspects the result before any value is read.
        OdooXmlRpcCall.checkFault(result);

        this.responseValue = result.getValue(path + "int");
        if (ConfigUtils.isNullOrEmpty(this.responseValue))
            this.responseValue = result.getValue(path + "i4");

        // No value: look for a fault string.
        if (ConfigUtils.isNullOrEmpty(this.responseValue))
        {
            int currentOffset = 0;
            boolean hasElements = true;
            boolean exceptionFound = false;

            // Members are probed as fault_value_struct_member_name, then
            // fault_value_struct_member_1_name, _2_name and so on. The scan stops at the first
            // empty name or at faultString.
            while (hasElements != false)
            {
                String memberName = "fault_value_struct_member_" + ((currentOffset == 0) ? "" : (currentOffset + "_")) + "name";
                hasElements = !ConfigUtils.isNullOrEmpty(result.getValue(memberName));
                
                if (ConfigUtils.textEquals(result.getValue(memberName), "faultString"))
                {
                    exceptionFound = true;
                    break;
                }

                currentOffset++;
            }

            if (exceptionFound == true)
            {
                // The value path uses the same member index as the matching name.
                String faultString = result.getValue("fault_value_struct_member_" + ((currentOffset == 0) ? "" : (currentOffset + "_")) + "value_string");
                // The fault code is always read from the first member's value_int path, whatever
                // index matched.
                String faultCode = result.getValue("fault_value_struct_member_value_int");

                // checkConcurrentUpdate sees the fault string before the generic server error is
                // built.
                OdooXmlRpcCall.checkConcurrentUpdate(faultString);

                String errorDetails = OdooXmlRpcCall.extractTraceback(faultString);
                throw ErrorConverter.toException(new ErrorInfo.Builder()
                        .setCategory(ErrorCategory.HTTP)
                        .setCode(262149)
                        .setProperty(ErrorBuilder.MESSAGE_KEY, "Server reported an error: " + errorDetails)
                        .setProperty("exception.code", faultCode)
                        .build());
            }

            // Reached when no faultString member exists, meaning the response had neither a value
            // nor a recognisable fault.
            throw ErrorBuilder.createWithArgs(393220, this.errorMessage, new Object[0]);
        }
    }

    @Override
    public String getRootPath() {
        return "/methodResponse";
    }
}
