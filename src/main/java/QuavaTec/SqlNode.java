package QuavaTec;

/**
 * A node of a parsed SQL statement.
 */
public interface SqlNode {

    /**
     * Applies the rewriter to the children of this node.
     *
     * @return this node when no child changed, else a new node with the rewritten children
     */
    default SqlNode rewriteChildren(NodeRewriter rewriter) {
        return this;
    }
}
