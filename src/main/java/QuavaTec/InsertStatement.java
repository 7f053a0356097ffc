package QuavaTec;

/**
 * A parsed INSERT: the target table and its column list.
 */
public class InsertStatement extends Statement {

    private ColumnList<QualifiedName> columnNames;

    public ColumnList<QualifiedName> getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(ColumnList<QualifiedName> columnNames) {
        this.columnNames = columnNames;
    }
}
