package QuavaTec;

final class SchemaNameResolver {

    private final ConnectionConfig config;
    private StatementRequest request;

    public SchemaNameResolver(ConnectionConfig config) {
        this.config = config;
    }

    /**
     * Returns this for chaining; resolveName needs a request set first.
     */
    public SchemaNameResolver withRequest(StatementRequest request) {
        this.request = request;
        return this;
    }

    public String resolveName() {
        final TableSource table = request.getTable();
        // An empty default schema counts as unset here and for DESCRIBE. The fixed-schema and
        // no-tables branches below return it as it is.
        if (table == null || request.getKind() == StatementKind.OTHERS) {
            return config.getDefaultSchema() != null && !config.getDefaultSchema().isEmpty()
                    ? config.getDefaultSchema()
                    : "INFORMATION_SCHEMA";
        }

        // DESCRIBE prefers the schema of the qualified name over the default.
        if (request.getKind() == StatementKind.DESCRIBE) {
            return table.getQualifiedName() != null && table.getQualifiedName().getSchema() != null ? table.getQualifiedName().getSchema() : config.getDefaultSchema() != null && !config.getDefaultSchema().isEmpty()? config.getDefaultSchema() : "INFORMATION_SCHEMA";
        }

        if (table instanceof SchemaTableSource) {
            if (((SchemaTableSource)table).getSchemaName() != null)
                return ((SchemaTableSource)table).getSchemaName();

            // A fixed schema wins over anything found by walking the table, even when it is null.
            if (config.isSchemaFixed())
                return config.getDefaultSchema();
        }

        if (table.getQualifiedName() == null) return "INFORMATION_SCHEMA";

        // DUAL, in any case, resolves to INFORMATION_SCHEMA.
        if (ConfigUtils.equalsIgnoreCase("DUAL", table.getName())) return "INFORMATION_SCHEMA";

        ColumnList<TableRef> tables = new ColumnList<TableRef>();
        // A walk that throws leaves tables empty, which falls to the default below.
        try {
            tables = TableWalker.walk(table, new TableFinder());
        } catch (Exception e) {
            // Fall back to the default schema below
        }
        if (tables.size() == 0) return config.getDefaultSchema() != null ? config.getDefaultSchema() : "INFORMATION_SCHEMA";
        // Schema wins over catalog on the first table found; the result is null when both are
        // null.
        return tables.get(0).getSchemaName() != null ? tables.get(0).getSchemaName() : tables.get(0).getCatalogName();
    }

    /**
     * TableFinder stops at the first qualified simple table and keeps a copy of it. Nested queries and simple tables
     * are descended into until a table has been found.
     */
    class TableFinder implements TableVisitor {

        private TableRef found;

        private TableFinder() {}

        /**
         * Copies the table and remembers the first copy
         *
         * @param table
         * @param kind
         * @return The copy
         */
        @Override
        public TableRef visit(TableRef table, TableKind kind) {
            // Every visited table is copied, but only the first copy is kept.
            final TableRef copy = TableRef.builder(table.getSchemaName(),
                    table.getCatalogName(), table.getTableName()).alias(table.getAlias()).build();

            if (found == null) {
                found = copy;
            }

            return copy;
        }

        /**
         * Matches a simple table with a qualifier while nothing has been found yet.
         *
         * @param table
         * @param kind
         * @return True if matched
         */
        @Override
        public boolean isMatch(TableRef table, TableKind kind) {
            // Once found is set, matching and descending both stop, so the first qualified simple
            // table wins.
            if (found != null) return false;
            if (TableKind.SimpleTable == kind) {
                if (table.getCatalogName() != null || table.getSchemaName() != null) return true;
            }
            return false;
        }

        /**
         * Descends into nested queries and simple tables while nothing has been found yet.
         *
         * @param table
         * @param kind
         * @return True if should evaluate
         */
        @Override
        public boolean shouldDescend(TableRef table, TableKind kind) {
            if (found != null) return false;
            if (TableKind.NestedQuery == kind) return true;
            if (TableKind.SimpleTable == kind) return true;
            return false;
        }
    }
}
