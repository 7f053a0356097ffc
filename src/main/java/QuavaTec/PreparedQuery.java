package QuavaTec;

/**
 * A statement ready to run, with its context, row limit and timeout.
 */
public final class PreparedQuery {

    private final SqlStatement statement;
    private final ExecutionContext context;
    private final int maxRows;
    private final int timeout;

    public PreparedQuery(SqlStatement statement, ExecutionContext context, int maxRows, int timeout) {
        this.statement = statement;
        this.context = context;
        this.maxRows = maxRows;
        this.timeout = timeout;
    }

    public SqlStatement getStatement() {
        return statement;
    }

    public ExecutionContext getContext() {
        return context;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getTimeout() {
        return timeout;
    }
}
