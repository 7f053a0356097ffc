/*
 * Collects the parts of an XML-RPC request as path and value pairs, each with a flag saying
 * whether the value still needs escaping. The typed add methods build each path by appending the
 * XML-RPC type element to the caller's path. addValue walks lists and hashtables recursively,
 * producing indexed child paths. The collected entries are later replayed in insertion order,
 * either to an XmlPathWriter by writeEntries or into a JsonObject by writeParams. Entries must
 * therefore be added in the order the document should contain them.
 */
package QuavaTec;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/** Build an XML-RPC request.
 * 
 */
public class XmlRpcRequestBuilder2 {
    
    /**
     * When true, addDateTime converts each value to UTC before formatting it.
     */
    public XmlRpcRequestBuilder2(boolean sendByUtc) {
        this.useUtc = sendByUtc;
    }
    
    /**
     * Keys are numbered from 1. With prefixes "n" and "v", the first entry becomes "n#1" and
     * "v#1", and the second "n#2" and "v#2".
     */
    public void writeParams(JsonObject params, String namePrefix, String valuePrefix) throws OdooClientException {
        for (int i = 0; i < names.size(); i++) {
            params.put(namePrefix + "#" + (i+1), names.get(i));
            params.put(valuePrefix + "#" + (i+1), values.get(i));
        }
    }
    
    public void writeEntries(XmlPathWriter xw) throws OdooClientException {
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            // The escape flag tells the writer whether this value is plain text or already
            // prepared markup.
            xw.write(name, values.get(i), escaped.get(i).booleanValue());                
        }
    }

    private void addEntry(String name, String value) {
        names.add(name);
        values.add(value);
        escaped.add(true);
    }
    
    private void addRawEntry(String name, String value) {
        names.add(name);
        values.add(value);
        escaped.add(false);
    }
    
    /**
     * Fills parameter positions 0 to 4 with database, user id, password, model and method. Any
     * further arguments belong at position 5 onward.
     */
    public void addExecuteCall(String db, int uid, String password, String obj, String method) throws OdooClientException {
        addMethodName("execute_kw");
        addString("/methodCall/params/param[0]/value", db);
        addInt("/methodCall/params/param[1]/value", uid);
        addSecureString("/methodCall/params/param[2]/value", password);
        addString("/methodCall/params/param[3]/value", obj);
        addString("/methodCall/params/param[4]/value", method);
    }
    
    public void addMethodName(String name) throws OdooClientException {
        addEntry("/methodCall/methodName", name);
    }
    
    public void addElement(String name) throws OdooClientException {
        addEntry(name, "");
    }
    
    public void addText(String name, String value) throws OdooClientException {
        addEntry(name, value);
    }
    
    public void addBoolean(String name, boolean value) throws OdooClientException {
        // XML-RPC booleans are written as 1 or 0, not as true or false.
        addEntry(name + "/boolean", value ? "1" : "0");
    }
    
    public void addInt(String name, int value) throws OdooClientException {
        addEntry(name + "/int", "" + value);
    }
    
    public void addDouble(String name, double value) throws OdooClientException {
        addEntry(name + "/double", "" + value);
    }
    
    public void addString(String name, String value) throws OdooClientException {
        addEntry(name + "/string", value);
    }
    
    /**
     * The value is escaped here by ConfigUtils.escapeText, and the raw flag leaves the escaped
     * text and its surrounding markers as built.
     */
    public void addSecureString(String name, String value) throws OdooClientException {
        // Stored unescaped, wrapped in secure markers.
        addRawEntry(name + "/string", "<!--<secure>-->" + ConfigUtils.escapeText(value) + "<!--</secure>-->");
    }
    
    public void addRawValue(String name, String value) throws OdooClientException {
        addRawEntry(name, value);
    }
    
    public void addBase64(String name, byte[] value) throws OdooClientException {
        addEntry(name + "/base64", ConfigUtils.encodeBase64(value));
    }
    
    public void addDateTime(String name, DateTimeValue value) throws OdooClientException {
        if (useUtc)
            value = value.toUtc();
        // The pattern writes date digits, a literal T, then a colon-separated time, with no zone
        // suffix or fractional seconds.
        addEntry(name + "/dateTime.iso8601", value.format("yyyyMMdd'T'HH:mm:ss"));
    }
    
    /**
     * A null value, or any type not listed, matches no instanceof test and reaches the exception
     * at the end.
     */
    public void addValue(String name, Object value) throws OdooClientException {
        if (value instanceof Boolean) {
            addBoolean(name, ((Boolean)value).booleanValue());
        } else if (value instanceof Integer) {
            addInt(name, ((Integer)value).intValue());
        } else if (value instanceof Double) {
            addDouble(name, ((Double)value).doubleValue());
        } else if (value instanceof String) {
            addString(name, (String)value);
        } else if (value instanceof byte[]) {
            addBase64(name, (byte[])value);
        } else if (value instanceof DateTimeValue) {
            addDateTime(name, (DateTimeValue)value);
        } else if (value instanceof ArrayList) {
            ArrayList list = (ArrayList)value;
            // With name "p" and a list of two strings, this adds "p/array/data/value[0]/string"
            // and "p/array/data/value[1]/string".
            for (int i = 0; i < list.size(); i++)
                addValue(name + "/array/data/value[" + i + "]", list.get(i));
        } else if (value instanceof Hashtable) {            
            Hashtable hash = (Hashtable)value;
            int index = 0;
            // The index advances in the loop update, so each key gets its own member slot. Members
            // follow the Hashtable's enumeration order, and a non-String key fails at the cast.
            for (Enumeration e = hash.keys(); e.hasMoreElements(); index++) {
                String key = (String)e.nextElement();
                addText(name + "/struct/member[" + index + "]/name", key);
                addValue(name + "/struct/member[" + index + "]/value", hash.get(key));
            }
        } else 
        {
            throw ErrorBuilder.create(327685, ErrorCategory.DATA_SOURCE, "Unable to format value " + value + " as XML-RPC");
        }
    }
    
    /**
     * These three lists stay index-aligned, so entry i is names[i], values[i] and escaped[i].
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<String> values = new ArrayList<String>();
    private ArrayList<Boolean> escaped = new ArrayList<Boolean>();
    private boolean useUtc;
    
}
