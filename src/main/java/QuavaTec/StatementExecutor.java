/*
 * Base for running a prepared query on a server connection. The query and parameters stay null
 * until their setters are called. Subclasses produce the result through fetchResult.
 */
package QuavaTec;

public abstract class StatementExecutor {
    protected ServerConnection connection;
    protected ParameterList parameters;
    protected PreparedQuery query;

    public StatementExecutor(ServerConnection connection) {
        this.connection = connection;
    }

    public abstract CursorSource fetchResult(int mode) throws Exception;

    public void setParameters(ParameterList parameters) {
        this.parameters = parameters;
    }

    public void setQuery(PreparedQuery query) {
        this.query = query;
    }
}
