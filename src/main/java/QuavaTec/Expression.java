package QuavaTec;

/**
 * A value expression of a query.
 */
public interface Expression
{
    /** The constant this expression stands for, or null when it is not a constant. */
    ValueHolder getValue();
}
