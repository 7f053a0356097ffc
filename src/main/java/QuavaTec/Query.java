package QuavaTec;

/**
 * A parsed query: a SELECT with its ORDER BY and OFFSET.
 */
public class Query implements DataView
{
    private final SelectStatement select;
    private final ColumnList<SortColumn> order;
    private final Expression offset;

    public Query(SelectStatement select, ColumnList<SortColumn> order, Expression offset)
    {
        this.select = select;
        this.order = order;
        this.offset = offset;
    }

    public SelectStatement getSelect()
    {
        return select;
    }

    public Expression getCondition()
    {
        return select.getWhere();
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
        return new GroupQuery(select.getModelName(), select.getWhere());
    }
}
