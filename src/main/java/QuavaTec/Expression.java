package QuavaTec;

/**
 * A value expression of a query.
 */
public interface Expression {

    /** The literal this expression stands for, or null when it is not a literal. */
    Literal getLiteral();

    /** A copy that can be changed without touching this expression. */
    Object clone();

    /** The value of the literal this expression stands for, or null when it is not a literal. */
    default ValueHolder getValue() {
        Literal literal = getLiteral();
        return literal == null ? null : new ValueHolder(literal.getValue());
    }
}
