package QuavaTec;

/**
 * A statement bound to its context and connection.
 */
public class BaseStatement {

    private final Object context;
    private final Object connection;

    public BaseStatement(Object context, Object connection) {
        this.context = context;
        this.connection = connection;
    }

}
