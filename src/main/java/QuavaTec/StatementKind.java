package QuavaTec;

/**
 * The kinds of statement requests.
 */
public enum StatementKind {
    SELECT,
    DESCRIBE,
    OTHERS
}
