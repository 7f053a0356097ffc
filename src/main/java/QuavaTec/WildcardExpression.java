package QuavaTec;

/**
 * The "*" of a select list or of COUNT(*).
 */
public class WildcardExpression implements Expression, SelectItem
{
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
