/*
 * Turns field-definition records of one model into indexed result records of ten columns. prepare
 * must be called first, since it stores the ResultFactory and builds the column map that accept
 * uses. Each record passed to accept becomes one row: a record is created from the writer, filled
 * in column-map order and then committed. complete and parseResults do nothing, and getRootPath
 * returns null.
 */
package QuavaTec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes one result record per field definition of a model.
 */
public class FieldsRequest implements XmlMethodCall, ResultConsumer {

    public FieldsRequest(String model, boolean expandReferences) {
        modelName = model;
        // This flag only affects mapType, where it decides whether one2many and many2many fields
        // map to integer or to string.
        isMany = expandReferences;
    }

    @Override
    public String getRootPath() {
        return null;
    }

    private String modelName;
    private Hashtable<String, String> types;
    private HashMap columnMap;
    private ResultFactory writer;
    private boolean isMany;

    @Override
    public void prepare(ResultFactory out) throws OdooClientException {
        writer = out;
        // getTypes exposes this table of seven attribute names and their value types, but accept
        // never reads it.
        types = new Hashtable<String, String>();
        types.put("help", "string");
        types.put("type", "string");
        types.put("string", "string");
        types.put("required", "boolean");
        types.put("readonly", "boolean");
        types.put("store", "boolean");
        types.put("relation", "string");
        // The indices 0 to 9 must match the order in which accept adds values. Adding a column
        // means changing both places.
        columnMap = new HashMap();
        columnMap.put("model", 0);
        columnMap.put("field", 1);
        columnMap.put("provider_type", 2);
        columnMap.put("odoo_type", 3);
        columnMap.put("help", 4);
        columnMap.put("string", 5);
        columnMap.put("required", 6);
        columnMap.put("readonly", 7);
        columnMap.put("store", 8);
        columnMap.put("relation", 9);
    }

    /**
     * getTypes
     *
     * @return Hashtable
     */
    public Hashtable<String, String> getTypes() {
        return types;
    }

    @Override
    public void accept(JsonObject record) throws OdooClientException {
        JsonObject jval = writer.createRecord();
        jval.setIndexed(true);
        jval.setColumnMap(columnMap);
        Vector val = new Vector();
        // Values in the order of the column map
        val.add(modelName);
        val.add(record.getString("field"));
        // Column 2 holds the mapped type and column 3 the raw Odoo type, except that
        // properties_definition is reported as json. For example, "many2many" with isMany false
        // gives "string" and "many2many".
        val.add(mapType(record.getString("type")));
        val.add(ConfigUtils.equalsIgnoreCase(record.getString("type"), "properties_definition") ? "json" : record.getString("type"));
        val.add(record.getString("help"));
        val.add(record.getString("string"));
        // These are added as strings, even though the types table lists them as boolean.
        val.add(record.getString("required"));
        val.add(record.getString("readonly"));
        val.add(record.getString("store"));
        val.add(record.getString("relation"));
        jval.setValues(val);
        writer.commitRecord();
    }

    @Override
    public void complete(ResultFactory out) throws OdooClientException {
    }

    /**
     * Maps an Odoo field type to a column type; one2many and many2many map to integer only when isMany is set.
     */
    private String mapType(String type) {
        // Lowercasing makes matching case-insensitive, so "Monetary" becomes "decimal". Any type
        // not listed below, such as "binary", falls through to "string".
        String lo = ConfigUtils.valueOrDefault(type, "string").toLowerCase();
        if (lo.equals("selection")) return "string";
        if (lo.equals("many2one")) return "integer";
        if (lo.equals("one2many") || lo.equals("many2many")) return isMany ? "integer" : "string";
        if (lo.equals("char")) return "string";
        if (lo.equals("text")) return "string";
        if (lo.equals("date")) return "date";
        if (lo.equals("datetime")) return "datetime";
        if (lo.equals("boolean")) return "boolean";
        if (lo.equals("float")) return "float";
        if (lo.equals("integer")) return "integer";
        if (lo.equals("monetary")) return "decimal";
        if (lo.equals("numeric") || lo.equals("decimal")) return "decimal";
        return "string";
    }

    @Override
    public void parseResults(ArrayList<JsonObject> result) throws OdooClientException {
        return;
    }
}
