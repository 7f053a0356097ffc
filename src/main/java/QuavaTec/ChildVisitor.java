package QuavaTec;

/**
 * Hands the statements nested in a statement (compound parts and derived tables of the FROM list and its joins)
 * to a visitor, then to the next visitor of the chain.
 */
public class ChildVisitor {

    private final StatementVisitor self;
    private final StatementVisitor next;
    private final VisitContext context;
    private final FlowControl flowControl;

    public ChildVisitor(StatementVisitor self, StatementVisitor next, VisitContext context, FlowControl flowControl) {
        this.self = self;
        this.next = next;
        this.context = context;
        this.flowControl = flowControl;
    }

    public void visitChildren(Statement statement) throws Exception {
        if (statement instanceof CompoundStatement) {
            visitChild(((CompoundStatement) statement).getFirst());
            visitChild(((CompoundStatement) statement).getSecond());
        } else if (statement instanceof SelectStatement) {
            for (SqlNode item : ((SelectStatement) statement).getFromList()) {
                for (QualifiedName table = item instanceof QualifiedName ? (QualifiedName) item : null; table != null;
                        table = table.getJoin() != null ? table.getJoin().getTable() : null) {
                    visitChild(table.getQuery());
                }
            }
        }
    }

    private void visitChild(Statement child) throws Exception {
        if (child == null)
            return;
        self.visit(child, context, flowControl);
        if (next != null)
            next.visit(child, context, flowControl);
    }
}
