package QuavaTec;

/**
 * The kinds of tables a table walk meets.
 */
public enum TableKind {
    SimpleTable,
    NestedQuery
}
