package QuavaTec;

/**
 * A result column: its label, type, table and position. The constructors take the full description a source
 * gives; only the parts read back are kept.
 */
public class ColumnInfo implements ColumnDescriptor {

    private final String name;
    private final int sqlType;
    private final int ordinal;
    private final String tableName;
    private final String typeName;
    private final int displaySize;

    /**
     * A column read from a source's metadata.
     */
    public ColumnInfo(int ordinal, String catalog, String schema, String tableName, String tableAlias,
            String columnName, String label, int sqlType, int displaySize, String typeName, int precision, int scale,
            boolean autoIncrement, boolean caseSensitive, boolean currency, boolean searchable, boolean signed,
            boolean readOnly, boolean key, Object defaultValue, Object minValue, Object maxValue) {
        this.name = label;
        this.sqlType = sqlType;
        this.ordinal = ordinal;
        this.tableName = tableName;
        this.typeName = typeName;
        this.displaySize = displaySize;
    }

    /**
     * A column that describes a named object, labelled with its name.
     */
    public ColumnInfo(int ordinal, String catalog, String schema, String tableName, String label, String typeName,
            int sqlType, int displaySize, int precision, int nullable, int scale, int radix, boolean autoIncrement,
            boolean caseSensitive, boolean currency, boolean searchable, boolean signed, boolean readOnly,
            boolean key, Object defaultValue, Object minValue, Object maxValue) {
        this(ordinal, catalog, schema, tableName, tableName, label, label, sqlType, displaySize, typeName, precision,
                scale, autoIncrement, caseSensitive, currency, searchable, signed, readOnly, key, defaultValue,
                minValue, maxValue);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSqlType() {
        return sqlType;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDisplaySize() {
        return displaySize;
    }
}
