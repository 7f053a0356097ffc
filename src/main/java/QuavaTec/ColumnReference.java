package QuavaTec;

/**
 * A column named in a statement, optionally with its table.
 */
public class ColumnReference implements SqlExpression {

    private final QualifiedName table;
    private final String columnName;
    private final String columnAlias;
    private final int start;
    private final int end;

    public ColumnReference(QualifiedName table, String columnName, String columnAlias, int start, int end) {
        this.table = table;
        this.columnName = columnName;
        this.columnAlias = columnAlias;
        this.start = start;
        this.end = end;
    }

    public QualifiedName getTable() {
        return table;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnAlias() {
        return columnAlias;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return (table != null ? table.getFullName() + "." : "") + columnName;
    }
}
