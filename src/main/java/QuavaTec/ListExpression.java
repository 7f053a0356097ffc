package QuavaTec;

/**
 * A list of expressions, as on the right of IN.
 */
public class ListExpression implements Expression
{
    private final Expression[] items;

    public ListExpression(Expression... items)
    {
        this.items = items;
    }

    public Expression[] getItems()
    {
        return items;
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
