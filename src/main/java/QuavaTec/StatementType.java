package QuavaTec;

/**
 * The kinds of SQL statements.
 */
public enum StatementType {
    SELECT,
    CALL
}
