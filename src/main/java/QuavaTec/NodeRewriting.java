package QuavaTec;

/**
 * Applies node rewriters to statement trees.
 */
public final class NodeRewriting {

    private NodeRewriting() {
    }

    /**
     * Rewrites a subtree: each node the rewriter matches is replaced.
     *
     * @return the same instance when nothing changed
     */
    public static SqlNode apply(SqlNode node, SqlNode parent, NodeRewriter rewriter) {
        if (node == null)
            return null;
        if (rewriter.matches(node, parent))
            return rewriter.rewrite(node, parent);
        return node.rewriteChildren(rewriter);
    }

    /**
     * Rebuilds a table name with one join of its join chain, found by identity, replaced.
     */
    public static QualifiedName replaceJoin(QualifiedName table, JoinClause old, JoinClause replacement) {
        JoinClause join = table.getJoin();
        if (join == null)
            return table;
        if (join != old) {
            QualifiedName next = replaceJoin(join.getTable(), old, replacement);
            if (next == join.getTable())
                return table;
            replacement = new JoinClause(join.getKind(), next, join.getCondition(), join.getColumns(), join.getFlags());
        }
        return QualifiedName.builder(table.getCatalog(), table.getSchema(), table.getIdentifier())
                .alias(table.getAlias())
                .join(replacement)
                .owner(table.getOwner())
                .query(table.getQuery())
                .setOperation(table.getSetOperation())
                .startPosition(table.getStartPosition())
                .endPosition(table.getEndPosition()).build();
    }
}
