package QuavaTec;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * XMLRPC response callback handler.
 */
public class XmlRpcResponseParser2 implements XmlEventHandler
{
	/**
	 * Result set factory.
	 */
	private ResultFactory resultFactory;
	
	/**
	 * Parser instance.
	 */
	private XmlParser parser;
	
	/**
	 * Result sets consumer.
	 */
	private ResultConsumer consumer;

	/**
	 * Declaration
	 */
	private String declaration;
	
	/**
	 * Exception that may be thrown during the parsing and processing the response.
	 */
	private Exception error;
	
	/**
	 * Types metadata by the column names.
	 */
	private Hashtable<String, String> typeByName;
	
	/**
	 * Fields indexes by the names.
	 */
	private HashMap indexByName;
	
	/**
	 * Current values.
	 */
	private Vector values;
	
	/**
	 * ID of the record.
	 */
	private String id;
	
	/**
	 * Hold the name and the value of the field or property.
	 */
	private StringBuilder nameBuffer, valueBuffer;
	
	/**
	 * Depth of the structure.
	 */
	private int depth;
	
	/**
	 * Indicates we are reading node name in read_response XMLRPC.
	 */
	private boolean inName;
	
	/**
	 * Indicates we are reading node value in read_response XMLRPC.
	 */
	private boolean inValue;

	/**
	 * Indicates we are reading node data in read_response XMLRPC.
	 */
	private boolean inString;
	
	/**
	 * Value type.
	 */
	private String valueType;
	
	/**
	 * Indicates whether array with the cartesian product is being read.
	 */
	private boolean inArray;

	/**
	 * Single column type.
	 */
	private ArrayValueHandler collector;
	
    /**
     * Readers tree state.
     */
    int state;
	
    /**
     * JSON writer.
     */
    private XmlRpcJsonWriter jsonWriter;
    
    /**
     * Specifies whether we are currently reading JSON.
     */
    private boolean inJson;
    
    /**
     * Specifies response kind.
     */
    public enum ResponseKind 
    {
    	FIELDS_RESPONSE,
    	READ_RESPONSE
    };

    /**
     * Contains type of response.
     */
    private ResponseKind responseKind;
    
	/**
	 * Row slot layout: for FIELDS_RESPONSE slot 0 is "field" and holds the field name, and the
	 * typeByName keys follow in Hashtable enumeration order. Example: two keys give slots 0 to 2,
	 * or only 0 and 1 for READ_RESPONSE.
	 */
	public XmlRpcResponseParser2(
			ResultFactory resultFactory,
			ResultConsumer consumer, 
			ResponseKind responseKind,
			boolean includeArrays,
			Hashtable<String, String> typeByName)
	{
		this.resultFactory = resultFactory;
		this.responseKind = responseKind;
		this.consumer = consumer;
		this.error = null;
		this.nameBuffer = new StringBuilder();
		this.valueBuffer = new StringBuilder(); 
		this.parser = new XmlParser();
		
		parser.setHandler(this);
		parser.setValidating(false);
		parser.setNamespaceAware(false);
		parser.setOptions("StringProcessingOptions=1");
		
		this.typeByName = typeByName;
		this.depth = 0;
		this.inName = false;
		this.inValue = false;
		this.inString = false;
		this.inArray = false;
		
		// Initialize specific information collector between single and multiple columns.
		// If cartesian product is passed for the record, then special handling is enabled.
		if (includeArrays)
		{
			// With arrays included, array values are expanded by CartesianRowExpander; otherwise
			// ValueCollector joins them into one row.
			collector = new CartesianRowExpander();
		}
		else 
		{
			collector = new ValueCollector();
		}
		
		this.inJson = false;
		this.jsonWriter = new XmlRpcJsonWriter(resultFactory, consumer);		
		this.state = 0;

		// Build the index for fields
		this.indexByName = new HashMap();
		
		int curIdx = 0;
		
		// If this is fields_get request, then write field name as a separate.
		if (this.responseKind == ResponseKind.FIELDS_RESPONSE)
		{
            indexByName.put("field", curIdx++);
		}

        Enumeration names = typeByName.keys();
        
        while (names.hasMoreElements()) 
        {
        	String name = (String)names.nextElement();
            indexByName.put(name, curIdx++);
        }
	}

	public void setDeclaration(String value)
	{
		this.declaration = value;
	}
	
	/**
	 * Accepts part of the characters and parses it.
	 */
	public void parse(char[] cb, int start, int len) throws OdooClientException
	{
		// The declaration is checked on every chunk, so a declaration without "xml" fails each
		// call; a null declaration skips the check.
		if (this.declaration != null && !this.declaration.contains("xml"))
		{
			throw ErrorBuilder.create(
					327685, ErrorCategory.DATA_SOURCE,
					"Invalid XML markup. Expected xml, but instead found " + this.declaration);
		}
		
		// Parse the chunk of the characters.
		parser.parse(cb, start, len);
	}

	/**
	 * Throws exception if any was accumulated.
	 */
	public void rethrowError() throws Exception
	{
		// Handler callbacks never throw. They keep the first error and ignore every later event,
		// so callers must call this after parsing.
		if (error != null)
		{
			throw error;
		}
	}

	/**
	 * Stores flattened JSON as a result.
	 */
	private void storeResult()
	{
		try
		{
			// Pack values into the result with the list of names.
			JsonObject row = resultFactory.createRow();
			row.setFlattened(true);
			row.setIndex(indexByName);
			row.setValues(values);

			// Handle possible cartesian products in the record.
			collector.flushValues(resultFactory, id, row, consumer);
		}
		catch (OdooClientException e)
		{
			// A failed flush stops all further event handling through the error check in each
			// handler.
			error = e;
		}
	}
	
	/**
	 * Checks whether passed type is scalar.
	 */
	private boolean isScalarType(String type)
	{
		return (type.equals("int")
				|| type.equals("i4")
				|| type.equals("boolean")
				|| type.equals("double")
				|| type.equals("string")
				|| type.equals("dateTime.iso8601")
				|| type.equals("base64"));
	}

	/**
	 * Initializes values list.
	 */
	private void initValues()
	{
		// One null slot per indexed name, so set() by index works and a field absent from the
		// record stays null.
		values = new Vector();
		
		// Initialize all values to null.
		for (int i = 0; i < indexByName.size(); ++i)
		{
			values.add(null);
		}
	}
	
    /**
     * Checks whether is reading member in read_response xml.
     *
     * @param tagName
     *            tag name
     *            
     * @return whether is reading member in xml.
     */
    private boolean isPendingMember(String tagName)
    {
        // Starts text capture only when the current name is "id" or indexed; for any other name it
        // returns false and the value is not read.
        String fieldName = nameBuffer.toString();
        if (fieldName.equals("id") || indexByName.containsKey(fieldName))
        {
        	// Set flag to proceed with processing data.
        	boolean skipField = true;
        	
        	// Check ID type.
            if (tagName.equals("boolean") && !valueType.equals("boolean"))
            {
            	// A boolean tag for a non-boolean field is skipped.
            	skipField = true;
            }
            else 
            {
                // Start reading the content for supported types.
            	skipField = false;
            }
            
        	// Check if we have to skip this field.
        	if (skipField)
        	{
        		// The slot is cleared and capture ends, so the closing value tag stores nothing
        		// for this field.
        		inValue = false;
        		inString = false;
        		values.set((Integer)indexByName.get(fieldName), null);
        		
        		return false;
        	}

            // Cleared so text from an earlier member cannot leak into this one.
            valueBuffer.setLength(0);
            inString = true;

            return true;
        }

        return false;
    }

    /**
     * Handles fault element.
     */
    private boolean handleFault(String localName)
    {
        // Fault state: 0 before methodResponse, 1 inside it, then 2 fault, 3 value, 4 struct, 5
        // member. From state 2 on every element is consumed here, so normal parsing never resumes
        // after a fault.
        if (state == 0 && localName.equals("methodResponse")) 
        {
            state = 1;
        }
        else if (state == 1 && localName.equals("fault")) 
        {
            state = 2;
            return true;
        }
        else if (state >= 2) 
        {
            if (state == 2 && localName.equals("value")) 
            {
                state = 3;
            }
            else if (state == 3 && localName.equals("struct")) 
            {
                state = 4;
            }
            else if (state == 4 && localName.equals("member")) 
            {
                state = 5;
            }
            else if (state == 5 && localName.equals("name")) 
            {
                nameBuffer.setLength(0);
                inName = true;
            }
            else if (state == 5 && localName.equals("string")) 
            {
                // Only string-typed fault members are captured; an int faultCode is ignored.
                inString = true;
                valueType = "string";
            }
            
            return true;
        }
                
        return false;
    }

    /**
     * Stores member and processes its value to proper type.
     */
    private void storeMember(String localName)
    {
		String name = nameBuffer.toString();
		String value = valueBuffer.toString();
		
		// The id is kept even when it is not an indexed column; other names outside the index are
		// dropped.
		if (name.equals("id"))
		{
			this.id = value; 
		}

		if (!indexByName.containsKey(name))
		{
			return;
		}
		
        int idx = (Integer)indexByName.get(name);
        
        // localName carries the type: READ_RESPONSE passes the declared type, and the JSON path
        // passes "struct" or "array". For booleans "1" becomes "true" and anything else "false".
        if (localName.equals("boolean"))
        {
            value = value.equals("1") ? "true" : "false";
        }
        
        values.set(idx, value);
    }

	/**
	 * Indicates start of the new XML element for the accumulated parser.
	 */
	@Override
	public void startElement(
			String namespaceURI,
			String localName, 
			String rawName,
			boolean isEmpty)
	{
		// Ignore processing anything once error has been generated.
		if (error != null)
		{
			return;
		}
		
        // Fault handling runs first; it also advances the state on methodResponse and lets that
        // element through.
        if (handleFault(localName))
        {
            return;
        }

        switch (responseKind)
        {
            case FIELDS_RESPONSE:
            	// Expect that after struct value is array
            	if (localName.equals("struct"))
            	{
            		// Depth 1 is the outer struct of field definitions; depth 2 is the struct
            		// describing one field.
            		depth++;
            	}
            	// New member
            	else if (localName.equals("member") && depth == 1)
            	{
            		// Each top-level member is one field and becomes one row.
            		initValues();
            	}
                // Member name on the top
                else if (localName.equals("name"))
                {
                    nameBuffer.setLength(0);
                    inName = true;
                }
                // Value of the member
                else if (localName.equals("value") && depth == 2)
                {
                    inValue = true;
                    
                    // Take the type from the list of type definitions.
                    String name = nameBuffer.toString();
                    // Type of the attribute name; null for names outside typeByName.
                    valueType = typeByName.get(name);
                }
                else if (isScalarType(localName) && inValue)
                {
                    this.isPendingMember(localName); 
                }
            	
            	break;
            case READ_RESPONSE:
                // Element within array containing cartesian product.
                if (inArray)
                {
                	// While inside an array value, every element goes to the collector until it
                	// reports the array closed.
                	collector.startElement(namespaceURI, localName, rawName, isEmpty);
                }
                // Element within the JSON structure.
                else if (inJson)
                {
                	jsonWriter.startElement(namespaceURI, localName, rawName, isEmpty);
                }
                else if (localName.equals("struct")) 
                {
                    if (inValue && depth == 1)
                    {
                    	// A struct directly inside a record value is a nested JSON object, written
                    	// by jsonWriter instead of counting as record depth.
                    	inJson = true;
                    	valueBuffer.setLength(0);
                        jsonWriter.startElement(namespaceURI, localName, rawName, isEmpty);
                    }
                    else 
                    {
                    	depth++;
                    	
                    	// Reset the values for the new record.
                        if (depth == 1)
                        {
                        	// Depth 1 marks a new record, so its slots start empty.
                        	initValues();                        	
                        }
                    }
                }
                else if (localName.equals("name") && depth == 1)
                {
                    nameBuffer.setLength(0);
                    inName = true;
                }
                else if (localName.equals("value") && depth == 1)
                {
                    inValue = true;

                    // Take the type from the list of type definitions.
                    String name = nameBuffer.toString();
                    valueType = typeByName.get(name);
                    // Fields with no declared type are ignored by clearing inValue.
                    inValue = valueType != null;
                }
                else if (isScalarType(localName) && inValue)
                {
                    this.isPendingMember(localName); 
                }
                else if (localName.equals("array") && inValue)
                {
                    if (this.isPendingMember(localName))
                    {
                        // Arrays of json-typed fields are written as JSON; other arrays go to the
                        // collector as one column.
                        if (ConfigUtils.equalsIgnoreCase(valueType, "json"))
                        {
                        	// Initialize JSON if not yet initialized.
                            if (this.jsonWriter.getState() == 0)
                            {
                                inJson = true;
                                valueBuffer.setLength(0);
                            }
                            
                            jsonWriter.startElement(namespaceURI, localName, rawName, isEmpty);
                        }
                        else 
                        {
                        	// Write columns information for the field we are reading from the array.
                            inArray = true;
                            
                            // Get the current field name.
                    		String name = nameBuffer.toString();
                    		
                            collector.startColumn(name, typeByName.get(name));
                        }
                    }
                    else 
                    {
                    	return;
                    }
                }

                break;
        }
	}

	@Override
	public void characters(String text)
	{
		// Ignore processing anything once error has been generated.
		if (error != null)
		{
			return;
		}

		// Add value to the buffer if currently reading attribute's value.
		if (inArray)
		{
			// Text goes to the first active target in this order: array collector, JSON writer,
			// name, scalar value.
			collector.appendText(text);
		}
		else if (inJson)
		{
			jsonWriter.characters(text);
		}
		else if (inName)
		{
		    // Record field name.
		    nameBuffer.append(text);
		}
		else if (inString)
		{
		    // Record the content of the field.
		    valueBuffer.append(text);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName, boolean isEmpty)
	{
		// Ignore processing anything once error has been generated.
		if (error != null)
		{
			return;
		}

        // Inside a fault only name and string closings matter. faultString becomes the error with
        // code 327685, and that error then stops all later events.
        if (state >= 2) 
        {
            if (state >= 5 && localName.equals("name")) 
            {
                inName = false;
            }
            if (state >= 5 && localName.equals("string")) 
            {
                inString = false;
                
            	// Name contains "faultString" value.
                if (nameBuffer.toString().equals("faultString")) 
                {
                    // Build the error info.
                	error = ErrorConverter.toException(new ErrorInfo.Builder()
						.setMessage(valueBuffer.toString())
						.setCode(327685)
						.setCategory(ErrorCategory.DATA_SOURCE)
						.build());
                }
            }
            return;
        }
        
        switch (responseKind)
        {
            case FIELDS_RESPONSE:
            	// Reached the end of the array.
            	if (localName.equals("struct"))
            	{
            		depth--;
            	}
            	// Reached end of the field.
            	else if (localName.equals("member") && depth == 1)
            	{
            		// The end of a top-level member emits the row for that field.
            		storeResult();
            	}
                 // Member name on the top
                else if (localName.equals("name"))
                {
                    inName = false;
                    
                    // Only top-level names are field names; deeper names are attribute names that
                    // select the column.
                    if (depth == 1)
                    {
                    	// Take the name of the field from the values indexes. 
                        int idx = (Integer)this.indexByName.get("field");
                        
                        // Write field name.
                        values.set(idx, this.nameBuffer.toString());
                    }
                }
                // Value of the member
                else if (isScalarType(localName) && inString)
                {
                    inString = false;
                    storeMember(localName);
                }

                break;
            case READ_RESPONSE:
                // Element within array containing cartesian product.
                if (inArray)
                {
                	collector.endElement(namespaceURI, localName, qName, isEmpty);
                	
                	// inArray ends only once the collector has seen the closing array tag, so
                	// nested elements stay with it.
                	if (collector.isArrayEnded())
                	{
                		inArray = false;
                	}
                }
                // Element within the JSON structure.
                else if (inJson)
                {
                	jsonWriter.endElement(namespaceURI, localName, qName, isEmpty);
                	
                    // If we reached end of JSON, then copy contents of the JSON writer to the read buffer.
                    if ((localName.equals("struct") || localName.equals("array"))
                        && jsonWriter.getState() == 0)
                    {
                    	// Indicate that we reached end of JSON.
                    	inJson = false;
                    	
                    	// Copy contents of the buffer to nested JSON within the value field.
                    	valueBuffer = jsonWriter.getOutput();

                    	// Store the member as a JSON type.
                        storeMember(localName);
                    }
                }
                else if (localName.equals("struct"))
                {
                	depth--;
                	
                	// Closing the record struct back to depth 0 emits one row.
                	if (depth == 0)
                	{
            			storeResult();
                	}
                }
                else if (localName.equals("name"))
                {
                    inName = false;
                }
                else if (localName.equals("value"))
                {
                    if (inValue)
                    {
						inValue = false;
						// Passes the declared type so boolean fields get converted; fields skipped
						// earlier cleared inValue and are not stored here.
						storeMember(valueType);
                    }
                }
                else if (isScalarType(localName))
                {
					// A scalar close only stops capture; the value is stored when its value
					// element closes.
					inString = false;
                }

                break;
        }
	}

	/**
	 * XML events that carry nothing needed for XML-RPC parsing are ignored.
	 */
	@Override
	public void processingInstruction(String text)
	{
	}

	@Override
	public void comment(String text)
	{
	}

	@Override
	public void error(int code, String message)
	{
	}

	@Override
	public void startPrefixMapping(String prefix, String URI)
	{
	}

	@Override
	public void endPrefixMapping(String prefix, String URI)
	{
	}

	@Override
	public void handleEvent(String name, String[] eventDescription)
	{
	}

	@Override
	public void docType(String text)
	{
	}

	@Override
	public void entityReference(String text)
	{
	}

	@Override
	public void whitespace(String text)
	{
	}
}
