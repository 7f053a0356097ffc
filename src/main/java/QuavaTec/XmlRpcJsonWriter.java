package QuavaTec;

/*
 * <p>Converts an XML-RPC response into JSON text.</p>
 */
class XmlRpcJsonWriter implements XmlEventHandler
{

    private ResultFactory resultFactory; //The source from which to produce the instance of the result of the request.
    private ResultConsumer consumer; //The consumer to which the JSON result object must be delivered to.
    
    private OdooClientException error; //Holds the reported error, if error element is detected.
    private ValueStack stack; //0 = method, 1 = value, 2 = array, 3 = key, 4 = struct, 5 = fault, 6 = error

    private StringBuilder jsonBuffer; //Receives the json output.
    private StringBuilder errorBuffer; //Receives the fault message text.
    private int valueType; //Set on a new value: 0 = null, 1 = int, 2 = boolean, 3 = string, 4 = double, 5 = dateTime.iso8601, 6 = base64, 7 = member name
    private String expectedType;
    private XmlParser parser;
    
    
    /*
     * Instantiates a <c>XmlRpcJsonWriter</c> instance.
     * 
     * @param resultFactory Creates the result object.
     * @param consumer A callback that receives the JSON result.
     */
    XmlRpcJsonWriter(ResultFactory resultFactory, ResultConsumer consumer)
    {
        this.resultFactory = resultFactory;
        this.consumer = consumer;
        
        jsonBuffer = new StringBuilder();
        errorBuffer = new StringBuilder();
        stack = new ValueStack();
        // The stack starts with state 0, so peek has a state to return before any container opens.
        stack.push(0);
        valueType = 0;
        parser = new XmlParser();
        parser.setHandler(this);
        parser.setValidating(false);
        parser.setProperty("StringProcessingOptions=1");
        parser.setProperty("DisableEvalEntityEvent=True");
    }
    
    
    public void setExpectedType(String expectedType)
    {
        this.expectedType = expectedType;
    }
    
    
    /* 
     * Process the XML fragment. 
     *
     * @param text The XML to handle.
     * @param offset The position within {@code text} where the source XML starts.
     * @param length The size of the XML chunk to process.
     */
    public void write(char[] text, int offset, int length) throws OdooClientException
    {
        //Reject content whose declared type is not XML.
        if(expectedType != null && !expectedType.contains("xml"))
        {
            throw ErrorBuilder.create(327685, ErrorCategory.DATA_SOURCE, "Invalid XML markup. Expected xml, but instead found " + expectedType);
        }

        parser.parse(text, offset, length);
    }
    
    
    /**
     * A fault suppresses all output: the consumer gets nothing, and the stored error is thrown
     * instead. Otherwise one row is delivered with the whole JSON text under "json".
     */
    public void finish() throws OdooClientException
    {
        //If error, no output
        if (error != null) throw error;
        JsonObject json = resultFactory.createRow();
        json.put("json", jsonBuffer.toString()); //Set the json content
        consumer.accept(json);
    }
    
    
    @Override public void startElement(String namespace, String localName, String qname, boolean isEmpty)
    {
        if (error != null) return;
        // Inside a fault, containers write no JSON and change no state. Only the element types are
        // tracked, so the fault string can be collected.
        boolean inFault = stack.peek() == 5 || stack.peek() == 6;
        if (localName.equals("array") && !inFault)
        {
            stack.push(2);
            jsonBuffer.append("[");
        }
        else if (localName.equals("struct") && !inFault)
        {
            stack.push(4);
            jsonBuffer.append("{");
        }
        else if (localName.equals("member") && !inFault)
        {
            // The first member of a struct turns state 4 into 3 without a comma, and every later
            // member in state 3 is preceded by a comma. Values in an array work the same way with
            // states 2 and 1, e.g. three values give "[a,b,c]".
            if (stack.peek() == 4) { stack.pop(); stack.push(3); }
            else if (stack.peek() == 3) jsonBuffer.append(",");
        }
        else if (localName.equals("value") && !inFault)
        {
            if (stack.peek() == 2) { stack.pop(); stack.push(1); }
            else if (stack.peek() == 1) jsonBuffer.append(",");
        }
        else if (localName.equals("fault")) 
        {
            stack.push(5);
        }
        else if(localName.equals("name"))
        {
            jsonBuffer.append("\""); valueType = 7;
        }
        else if (localName.equals("i4") || localName.equals("int")) valueType = 1;
        else if (localName.equals("boolean")) valueType = 2;
        else if (localName.equals("string")) { jsonBuffer.append("\""); valueType = 3; }
        else if (localName.equals("double")) valueType = 4;
        else if (localName.equals("dateTime.iso8601")) { jsonBuffer.append("\""); valueType = 5; }
        else if (localName.equals("base64")) { jsonBuffer.append("\""); valueType = 6; }
        else 
        {
            //Nop, don't worry about other types.
        }
    }

    
    @Override public void notifyPair(String attKey, String attValue) {}
        
    @Override public void notifyPairEnd(String attKey, String attValue) {}

    
    @Override public void endElement(String namespace, String localName, String qname, boolean isEmpty)
    {
        if (error != null) return;
        if (valueType == 3 || valueType == 5 ||
                valueType == 6)
        {
            jsonBuffer.append("\"");
        }
        else if (valueType == 7)
        {
            jsonBuffer.append("\":"); //end of member name in json
        }
        // Resetting on every end tag means text between closing tags, such as whitespace, is not
        // copied into the JSON.
        valueType = 0;
        boolean inFault = stack.peek() == 5 || stack.peek() == 6;
        // In a fault, the first end tag reached after fault text was collected raises the error.
        // From then on every handler returns at once, so the remaining elements are ignored.
        if(inFault && errorBuffer.length() > 0) //a fault message was collected: report it as an error
        {
            error = ErrorConverter.convert(new ErrorInfo.Builder()
                    .message("Error received from RPC: " + errorBuffer.toString())
                    .code(327685)
                    .category(ErrorCategory.SQL)
                    .build());
            stack.pop();
            stack.push(6);
        }
        else if (localName.equals("array") && !inFault)
        {
            jsonBuffer.append("]");
            stack.pop();
        }
        else if (localName.equals("struct") && !inFault)
        {
            jsonBuffer.append("}");
            stack.pop();
        }
    }

    
    @Override public void characters(String text)
    {
        if (error != null) return;
        // Fault text is taken only from string elements while the state is 5.
        if(stack.peek() == 5 && valueType == 3)
        {
            errorBuffer.append(text);
        }
        if (stack.peek() == 6) return;
        switch (valueType)
        {
            case 1 , 4  ->
                {
                    jsonBuffer.append(text);
                }
            case 2 -> 
                {
                    // Only "0" maps to false. Any other text, including "1", maps to true.
                    if (text.equals("0")) jsonBuffer.append("false");
                    else jsonBuffer.append("true");
                }
            case 3 , 5,
                 6, 7 ->
                {
                     ConfigUtils.appendEscaped(text, false, jsonBuffer);
                }
            default -> {}
        }
    }
    

    @Override public void processingInstruction(String text) {}
    
    
    @Override public void skippedEntity(String name) {}
    
    
    @Override public void logMessage(int level, String message) {}
    
    
    @Override public void declareNamespaces(String prefix, String[] uri) {}
    
    
    @Override public void endPrefixMapping(String prefix) {}
    
    
    @Override public void startEntity(String text) {}

    
    @Override public void endEntity(String text) {}
    
    
    public StringBuilder getOutput()
    {
        return jsonBuffer;
    }

    
    public int getState()
    {
        return stack.peek();
    }
    
}
