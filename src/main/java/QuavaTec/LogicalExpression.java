package QuavaTec;

/**
 * Two conditions joined by AND or OR.
 */
public class LogicalExpression implements Expression
{
    private final Expression left;
    private final LogicalOperator operator;
    private final Expression right;

    public LogicalExpression(Expression left, LogicalOperator operator, Expression right)
    {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft()
    {
        return left;
    }

    public LogicalOperator getOperator()
    {
        return operator;
    }

    public Expression getRight()
    {
        return right;
    }

    @Override
    public Literal getLiteral()
    {
        return null;
    }

    @Override
    public Object clone()
    {
        return this; // immutable
    }
}
