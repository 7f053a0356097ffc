package QuavaTec;

/**
 * Decides which tables of a table walk are collected and which are descended into.
 */
public interface TableVisitor {

    /** The value collected for a matched table. */
    TableRef visit(TableRef table, TableKind kind);

    boolean isMatch(TableRef table, TableKind kind);

    /** Whether the walk goes on into the table's joins and nested query. */
    boolean shouldDescend(TableRef table, TableKind kind);
}
