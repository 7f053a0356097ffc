package QuavaTec;

/**
 * The negation of a condition.
 */
public class NotExpression implements Expression
{
    private final Expression operand;

    public NotExpression(Expression operand)
    {
        this.operand = operand;
    }

    public Expression getOperand()
    {
        return operand;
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
