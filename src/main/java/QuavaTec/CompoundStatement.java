package QuavaTec;

/**
 * Two statements run one after the other.
 */
public class CompoundStatement extends Statement {

    private final Statement first;
    private final Statement second;

    public CompoundStatement(Statement first, Statement second) {
        this.first = first;
        this.second = second;
    }

    public Statement getFirst() {
        return first;
    }

    public Statement getSecond() {
        return second;
    }
}
