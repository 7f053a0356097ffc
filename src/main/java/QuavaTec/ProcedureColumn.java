package QuavaTec;

/**
 * One row of a procedure's metadata: a parameter, the return value or a result column.
 */
public final class ProcedureColumn {

    private final String procedureCatalog;
    private final String procedureSchema;
    private final String procedureName;
    private final String columnName;
    private final int columnKind;
    private final int dataType;
    private final String typeName;
    private final int precision;
    private final int scale;

    /**
     * @param columnKind a java.sql.DatabaseMetaData procedureColumn* code (3: result column)
     * @param dataType   a java.sql.Types code
     */
    public ProcedureColumn(String procedureCatalog, String procedureSchema, String procedureName, String columnName,
            int columnKind, int dataType, String typeName, int precision, int scale) {
        this.procedureCatalog = procedureCatalog;
        this.procedureSchema = procedureSchema;
        this.procedureName = procedureName;
        this.columnName = columnName;
        this.columnKind = columnKind;
        this.dataType = dataType;
        this.typeName = typeName;
        this.precision = precision;
        this.scale = scale;
    }

    public String getProcedureCatalog() {
        return procedureCatalog;
    }

    public String getProcedureSchema() {
        return procedureSchema;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnKind() {
        return columnKind;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }
}
