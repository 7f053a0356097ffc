package QuavaTec;

/**
 * A table source that belongs to a given schema.
 */
public class SchemaTableSource extends TableSource {

    private final String schemaName;

    public SchemaTableSource(QualifiedName name, String schemaName) {
        super(name);
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
