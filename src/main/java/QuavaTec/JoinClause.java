package QuavaTec;

/**
 * A join from one table to the next: its kind, the joined table, the join condition and the USING columns.
 */
public final class JoinClause {

    private final String kind;
    private final QualifiedName table;
    private final SqlExpression condition;
    private final ColumnList<String> columns;
    private final int flags;

    public JoinClause(String kind, QualifiedName table, SqlExpression condition, ColumnList<String> columns, int flags) {
        this.kind = kind;
        this.table = table;
        this.condition = condition;
        this.columns = columns;
        this.flags = flags;
    }

    public String getKind() {
        return kind;
    }

    public QualifiedName getTable() {
        return table;
    }

    public SqlExpression getCondition() {
        return condition;
    }

    public ColumnList<String> getColumns() {
        return columns;
    }

    public int getFlags() {
        return flags;
    }
}
