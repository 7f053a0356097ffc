package QuavaTec;

/**
 * Rewrites a SELECT as an inner query wrapped by an outer query that applies the limit and, where
 * needed, the offset.
 */
public class NestedQueryRewriter extends QueryRewriterBase
{
    public NestedQueryRewriter(ExecutionContext parent)
    {
        super(parent);
    }

    /**
     * True when the function itself, or a function nested in its arguments at any depth, is a UTC
     * date function; non-function arguments are not searched.
     */
    private static boolean containsUtcDate(FunctionExpression fe)
    {
       if (UtcDateFunctions.isUtcDateFunction(fe.getName()))
        {
            return true;
        }

        // Check arguments.
        for (Expression value : fe.getArguments())
        {
            if (value instanceof FunctionExpression)
            {
                if (containsUtcDate((FunctionExpression) value))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when no column is, or contains, a UTC date function; columns that are not function
     * expressions are skipped.
     */
    private static boolean hasNoNestedUtcDate(ColumnList<ValueExpression> columns)
    {
        for (ValueExpression value : columns)
        {
            if (value instanceof FunctionExpression)
            {
                if (containsUtcDate((FunctionExpression) value))
                {
                    return false;
                }
            }
        }

        return true;
    }
    
    /**
     * Reports that this visitor does not support nested queries.
     */
    @Override
    public boolean supportsNestedQueries()
    {
        return false;
    }
    
	@Override
	protected QueryPlan buildQuery(
	        ExecutionContext executionContext,
	        QueryVisitor visitor) throws Exception
    {
        // Get the nested query.
        QueryNode query = executionContext.getQuery();

        // Check if not a query.
        if (!(query instanceof SelectQuery))
        {
            // Only SELECT queries are rewritten; null tells the caller nothing was built.
            return null;
        }

        // Clone the NestedQuery so its member can be changed.
        SelectQuery selectExpression = (SelectQuery) executionContext.getQuery().copy();

        // Get Offset and Limit.
        Expression offset = selectExpression.getOffset();
        Expression limit = selectExpression.getLimit();

        // Keep the offset in the inner query only when it is set and not handled by the context.
        boolean addOffsetClause = !((offset == null) || (null != executionContext.getOption(QueryOption.Offset)));

        // Set the Limit to null in the new NestedQuery object.
        selectExpression.setLimit(null);

        // In this branch any offset belongs to the outer query, so the inner query loses it and
        // may be sampled.
        if (!addOffsetClause)
        {
            // Set the Offset to null in the new NestedQuery object.
            selectExpression.setOffset(null);

            // Get the optional ExecutionStep.
            Object extStep = executionContext.getStep(((SelectQuery) query).getSource());

            if (extStep instanceof ExtendedTableStep) {
                // Write the query to create the extended table when executed.
                ExtendedTableStep tableStep = (ExtendedTableStep) extStep;

                if (tableStep.isEnabled()) {

                    // Sampling applies only to a plain projection: no DISTINCT, offset, GROUP BY,
                    // ORDER BY, HAVING, WHERE or UTC date function in the columns. The offset test
                    // matters when the context holds the Offset option but the query still has an
                    // offset.
                    if (!(selectExpression.isDistinct() || offset != null || (selectExpression.getGroupBy() != null && selectExpression.getGroupBy().size() != 0)
                            || (selectExpression.getOrderBy() != null && selectExpression.getOrderBy().size() != 0) || selectExpression.getHaving() != null
                            || selectExpression.getWhere() != null || !hasNoNestedUtcDate(selectExpression.getColumns()))) {
                        selectExpression = new SampleSelectQuery(selectExpression, true, SampleSelectQuery.Mode.Immediate);
                        visitor.register(selectExpression.getSource(), limit == null ? null : (Expression) limit.clone());
                    }
                }
            }
        }

        // The limit was removed from the inner query, so only this wrapper applies it, under a
        // fixed alias.
        SelectQuery result = wrapQuery(
                selectExpression,
                createTableAlias("NESTED_QUERY_mq1234567890"),
                limit);
        // The offset stripped from the inner query goes on the outer one; when there was none this
        // sets null.
        if (!addOffsetClause)
        {
            result.setOffset(offset);
        }

        return result;
    }
}
