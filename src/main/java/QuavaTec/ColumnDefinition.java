package QuavaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * The definition of one column: its SQL type, size and named attributes.
 */
public class ColumnDefinition
{
    /** SQL type code (java.sql.Types). */
    public int sqlType = java.sql.Types.VARCHAR;

    /** Column size: the length of text and binary columns, the precision of numbers; -1 when unknown. */
    public int precision = -1;

    /** Column name, type name and scale, as a DDL column definition gives them. */
    public String name;
    public String type;
    public int scale;

    public boolean nullable = true;
    public boolean primaryKey;

    /** Further attributes written after NOT NULL, such as an identity clause. */
    public String extra = "";

    /** The default value as SQL text, or null. */
    public String defaultValue;

    /** Named attributes, e.g. "IsUnsigned". */
    public final Map<String, Object> attributes = new HashMap<>();

    public int getSqlType()
    {
        return sqlType;
    }

    public int getColumnSize()
    {
        return precision;
    }

    public Object getAttribute( String name )
    {
        return attributes.get( name );
    }
}
