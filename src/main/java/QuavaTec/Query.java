package QuavaTec;

/**
 * A parsed query: a SELECT with its WHERE condition, ORDER BY and OFFSET.
 */
public class Query implements DataView
{
    private final SelectStatement select;
    private final Expression condition;
    private final ColumnList<SortColumn> order;
    private final Expression offset;

    public Query(SelectStatement select, Expression condition, ColumnList<SortColumn> order, Expression offset)
    {
        this.select = select;
        this.condition = condition;
        this.order = order;
        this.offset = offset;
    }

    public SelectStatement getSelect()
    {
        return select;
    }

    public Expression getCondition()
    {
        return condition;
    }

    public ColumnList<SortColumn> getOrder()
    {
        return order;
    }

    public Expression getOffset()
    {
        return offset;
    }

    public Expression getLimit()
    {
        return select.getLimit();
    }

    @Override
    public Query getQuery()
    {
        return this;
    }

    @Override
    public GroupQuery getGroupQuery()
    {
        return new GroupQuery(select.getModelName(), condition);
    }
}
