package QuavaTec;

/**
 * The walk over one statement, handed along to each visitor of the chain.
 */
public final class FlowControl {

    private final Statement statement;

    private FlowControl(Statement statement) {
        this.statement = statement;
    }

    public static FlowControl forStatement(Statement statement) {
        return new FlowControl(statement);
    }
}
