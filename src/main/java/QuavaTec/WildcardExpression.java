package QuavaTec;

/**
 * The "*" of a select list or of COUNT(*).
 */
public class WildcardExpression implements Expression
{
    @Override
    public ValueHolder getValue()
    {
        return null;
    }
}
