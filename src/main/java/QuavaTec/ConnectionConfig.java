package QuavaTec;

/**
 * The schema settings of a connection.
 */
public class ConnectionConfig {

    private final String defaultSchema;
    private final boolean schemaFixed;

    /**
     * @param defaultSchema the schema used when a statement names none
     * @param schemaFixed   whether every schema table source works on the default schema
     */
    public ConnectionConfig(String defaultSchema, boolean schemaFixed) {
        this.defaultSchema = defaultSchema;
        this.schemaFixed = schemaFixed;
    }

    public String getDefaultSchema() {
        return defaultSchema;
    }

    public boolean isSchemaFixed() {
        return schemaFixed;
    }
}
