package QuavaTec;

/**
 * An ALTER TABLE that adds or changes columns.
 */
public class AlterColumnStatement extends DdlStatement {

    private final AlterAction action;
    private final ColumnList<ColumnDefinition> columns;

    public AlterColumnStatement(QualifiedName table, AlterAction action, ColumnList<ColumnDefinition> columns) {
        setName(table);
        this.action = action;
        this.columns = columns;
    }

    public AlterAction getAction() {
        return action;
    }

    public ColumnList<ColumnDefinition> getColumns() {
        return columns;
    }
}
