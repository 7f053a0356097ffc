package QuavaTec;

/**
 * One column of an ORDER BY.
 */
public class SortColumn
{
    private final Expression expression;
    private final SortDirection direction;

    public SortColumn(Expression expression, SortDirection direction)
    {
        this.expression = expression;
        this.direction = direction;
    }

    public Expression getExpression()
    {
        return expression;
    }

    public SortDirection getDirection()
    {
        return direction;
    }
}
