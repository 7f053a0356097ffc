package QuavaTec;

/**
 * The definition of a table column: name, type with precision and scale, and attributes.
 */
public class ColumnDefinition {

    public String name;
    public String type;
    public int precision;
    public int scale;
    public boolean nullable = true;
    public boolean primaryKey;
    /** Further attributes written after NOT NULL, such as an identity clause. */
    public String extra = "";
    /** The default value as SQL text, or null. */
    public String defaultValue;
}
