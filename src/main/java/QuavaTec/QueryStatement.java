package QuavaTec;

/**
 * A statement that reads rows.
 */
public abstract class QueryStatement extends Statement {
}
