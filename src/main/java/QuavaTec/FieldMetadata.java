package QuavaTec;

import java.sql.Types;

/**
 * The column metadata of one table: one row per column, as written by {@link OdooTableSchema}.
 */
public class FieldMetadata
{
    private final JsonObject[] columns;

    public FieldMetadata(Object metadata)
    {
        columns = metadata == null ? new JsonObject[0] : (JsonObject[])metadata;
    }

    /**
     * @return the position of the column, or -1 when the table has no such column
     */
    public int getIndex(String column)
    {
        for (int i = 0; i < columns.length; i++) {
            if (ConfigUtils.equalsIgnoreCase(columns[i].getString("ColumnName"), column)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the attribute of the column, or null when the table has no such column
     */
    public String getProperty(String column, String attribute)
    {
        int i = getIndex(column);
        return i < 0 ? null : columns[i].getString(attribute);
    }

    public String getAttribute(String column, String attribute)
    {
        return getProperty(column, attribute);
    }

    /**
     * @return the java.sql.Types code of the column's type
     */
    public int getType(String column) throws OdooClientException
    {
        String type = getProperty(column, "DataTypeName");
        if (type == null) {
            throw ErrorBuilder.create(327683, ErrorCategory.METADATA, "Unknown column " + column);
        }
        switch (type) {
            case "integer": return Types.INTEGER;
            case "float": return Types.DOUBLE;
            case "decimal": return Types.DECIMAL;
            case "boolean": return Types.BOOLEAN;
            case "date": return Types.DATE;
            case "datetime": return Types.TIMESTAMP;
            default: return Types.VARCHAR;
        }
    }
}
