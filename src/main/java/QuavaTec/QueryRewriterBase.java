package QuavaTec;

/**
 * Rewrites the query of an execution context into the query plan to run.
 */
public abstract class QueryRewriterBase {

    private final ExecutionContext parent;

    public QueryRewriterBase(ExecutionContext parent) {
        this.parent = parent;
    }

    public boolean supportsNestedQueries() {
        return true;
    }

    /**
     * @return the rewritten plan, or null when this rewriter does not apply
     */
    public QueryPlan rewrite(QueryVisitor visitor) throws Exception {
        return buildQuery(parent, visitor);
    }

    protected abstract QueryPlan buildQuery(ExecutionContext executionContext, QueryVisitor visitor) throws Exception;

    /** <code>SELECT * FROM (inner) alias LIMIT limit</code>. */
    protected SelectQuery<ValueExpression> wrapQuery(SelectQuery<?> inner, String alias, Expression limit) {
        SelectQuery<ValueExpression> outer =
                new SelectQuery<ValueExpression>(new ColumnList<ValueExpression>(), new TableSource(inner, alias));
        outer.setLimit(limit);
        return outer;
    }

    /** A table alias, quoted when it is not a plain identifier. */
    protected String createTableAlias(String name) {
        return name.matches("[A-Za-z_][A-Za-z0-9_]*") ? name : "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
