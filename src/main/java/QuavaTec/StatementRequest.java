package QuavaTec;

/**
 * A statement to run: its kind and the table source it works on.
 */
public class StatementRequest {

    private final StatementKind kind;
    private final TableSource table;

    public StatementRequest(StatementKind kind, TableSource table) {
        this.kind = kind;
        this.table = table;
    }

    public StatementKind getKind() {
        return kind;
    }

    public TableSource getTable() {
        return table;
    }
}
