/*
 * Gathers the text of XML-RPC array values for one record, column by column. It then writes them
 * into a JSON row and hands the row to a consumer. startColumn opens a buffer per column, and the
 * element and text callbacks fill it. flushValues converts every buffer and clears them, but the
 * set of multi-valued column names persists across records.
 */
package QuavaTec;

import java.util.HashMap;

class ValueCollector implements ArrayValueHandler
{
	/**
	 * Holds all the values by column names.
	 */
	private HashMap<String, StringBuilder> valuesByName;
	
	/**
	 * Holds the names of the multi-valued columns. 
	*/
	private HashMap<String, String> multiValuedNames;
	
	/**
	 * Shows whether current argument is array.
	 */
	private boolean multiValued;
	
	/**
	 * Defines amount of placed values.
	 */
	private int valueCount;
	
	/**
	 * Set of the values that were collected for the single record.
	 */
	private StringBuilder currentValue;
	
	/**
	 * Set once the closing array element has been read. 
	 */
	private boolean arrayEnded;
	
	public ValueCollector()
	{
		this.valuesByName = new HashMap<String, StringBuilder>();
		this.multiValuedNames = new HashMap<String, String>();
	}

	@Override
	public void startColumn(String name, String type)
	{
		arrayEnded = false;
		// Per-column state is reset here, so values never carry over between columns.
		valueCount = 0;
		currentValue = new StringBuilder();
		// Only "many2many" and "one2many" columns are kept as joined lists. Others are later split
		// into an id and a label.
		multiValued = type.equals("many2many") || type.equals("one2many");
		
		if (multiValued)
		{
			multiValuedNames.put(name, name);
		}
		
		// A repeated column name replaces its earlier buffer.
		valuesByName.put(name, currentValue);
	}

	@Override
	public void startElement(
			String uri, String localName, String qName, boolean isEmpty)
	{
        if (localName.equals("value"))
        { 
        	// The separator goes before every value after the first, so values 3 and 7 yield
        	// "3,7".
        	if (valueCount > 0) 
        	{
        		currentValue.append(",");
        	}
        }
	}

	@Override
	public void endElement(
			String uri, String localName, String qName, boolean isEmpty)
	{
        if (localName.equals("value"))
        {
        	// Counting at the end tag makes the next start tag add the comma.
        	valueCount++;
        }
        else if (localName.equals("array"))
		{
        	arrayEnded = true;
		}
	}

	@Override
	public void appendText(String text)
	{
		// Text from any element, not only value, goes into the current column.
		currentValue.append(text);
	}
	
	@Override
	public boolean isArrayEnded()
	{
		return arrayEnded;
	}

	@Override
	public void flushValues(
			ResultFactory resultFactory,
			String id,
			JsonObject jo,
			ResultConsumer consumer) throws OdooClientException
	{
        // Convert results to the JSON format.
		for (String name : valuesByName.keySet())
		{
        	String value = valuesByName.get(name).toString();
        	
        	if (ConfigUtils.isEmpty(value))
        	{
        		// An empty multi-valued column stays an empty string. An empty single column gets
        		// null for both the value and its label.
        		if (multiValuedNames.containsKey(name))
        		{
        			jo.put(name, value);
        		}
        		else 
        		{
        			jo.put(name, (String)null);
        			jo.put(name + "_label", (String)null);
        		}
        	}
        	else 
        	{
        		if (multiValuedNames.containsKey(name))
        		{
        			jo.put(name, value);
        		}
        		else 
        		{
        			String[] parts = ConfigUtils.split(value, ","); 

        			jo.put(name, parts[0]);
        			
        			if (parts.length > 1)
        			{
        				// The label is everything after parts[0] plus one separator, so a label
        				// holding commas stays whole. If parts[0] is "5" in "5,A,B", the label is
        				// "A,B".
        				jo.put(name + "_label", value.substring(parts[0].length() + 1));
        			}
        		}
        	}
		}
        
        // Clean up.
		valuesByName.clear();
        // The consumer gets the row only after the buffers are cleared. The next record must call
        // startColumn again before text arrives.
        consumer.accept(jo);
	}
}
