package QuavaTec;

/**
 * A reference to a table met in a table walk.
 */
public final class TableRef {

    private final String schemaName;
    private final String catalogName;
    private final String tableName;
    private String alias;

    private TableRef(String schemaName, String catalogName, String tableName) {
        this.schemaName = schemaName;
        this.catalogName = catalogName;
        this.tableName = tableName;
    }

    /** Note the order: schema first, then catalog. */
    public static Builder builder(String schemaName, String catalogName, String tableName) {
        return new Builder(new TableRef(schemaName, catalogName, tableName));
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Builds a TableRef.
     */
    public static final class Builder {

        private final TableRef table;

        private Builder(TableRef table) {
            this.table = table;
        }

        public Builder alias(String alias) {
            table.alias = alias;
            return this;
        }

        public TableRef build() {
            return table;
        }
    }
}
