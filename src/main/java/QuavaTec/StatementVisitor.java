package QuavaTec;

/**
 * Visits statements; visitors are chained, each handing on to the next.
 */
public abstract class StatementVisitor {

    protected StatementVisitor next;
    protected VisitContext context;

    public StatementVisitor(StatementVisitor next, VisitContext context) {
        this.next = next;
        this.context = context;
    }

    public abstract void visit(Statement statement, VisitContext context, FlowControl flowControl) throws Exception;
}
