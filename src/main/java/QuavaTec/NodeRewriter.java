package QuavaTec;

/**
 * Replaces the nodes of a statement that it matches.
 */
public interface NodeRewriter {

    /** True when the node, seen under the given parent, is to be replaced. */
    boolean matches(SqlNode node, SqlNode parent);

    /** The replacement of a matched node. */
    SqlNode rewrite(SqlNode node, SqlNode parent);
}
