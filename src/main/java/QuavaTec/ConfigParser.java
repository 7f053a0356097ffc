package QuavaTec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads connection settings from the request parameters.
 */
public final class ConfigParser
{
    private ConfigParser()
    {
    }

    /**
     * Returns the HTTP settings of the request parameters: {@code timeout} in seconds (60 by default).
     */
    public static JsonObject parse(ResultFactory f)
    {
        JsonObject settings = new JsonObject();
        settings.put("timeout", ConfigUtils.toText(ConfigUtils.getInt(f.getOption("timeout"), 60)));
        return settings;
    }

    /**
     * Returns what the operation keeps from one call to the next.
     */
    public static TaskState getState(ResultFactory f)
    {
        if (f.getAttribute("state") == null) {
            f.setAttribute("state", new TaskState());
        }
        return (TaskState)f.getAttribute("state");
    }

    /**
     * Returns the column metadata of the table, read through the connection.
     */
    public static FieldMetadata getFieldDictionary(ResultFactory f, String table) throws OdooClientException
    {
        return new FieldMetadata(((ClientContext)f.getAttribute("connection")).getMetadata(null, null, table));
    }

    /**
     * Finds a table of the connection.
     *
     * @param includeViews look among the views too
     */
    public static TableInfo findTable(ResultFactory f, String table, boolean includeViews) throws OdooClientException
    {
        OdooConnection c = (OdooConnection)f.getAttribute("connection");
        ArrayList<TableInfo> all = new ArrayList<>(Arrays.asList(c.getTables(null, null, null)));
        if (includeViews) {
            all.addAll(Arrays.asList(c.getViews(null, null, null)));
        }
        for (TableInfo t : all) {
            if (t.getName().equalsIgnoreCase(table)) {
                return t;
            }
        }
        throw ErrorBuilder.create(327683, ErrorCategory.METADATA, "Table " + table + " was not found");
    }
}
