package QuavaTec;

/**
 * A comparison of two expressions.
 */
public class Comparison implements Expression
{
    private final Expression left;
    private final ComparisonOperator operator;
    private final Expression right;

    public Comparison(Expression left, ComparisonOperator operator, Expression right)
    {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft()
    {
        return left;
    }

    public ComparisonOperator getOperator()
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
