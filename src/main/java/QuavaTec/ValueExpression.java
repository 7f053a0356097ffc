package QuavaTec;

/**
 * An expression with a name, such as a column or a function call.
 */
public interface ValueExpression extends Expression {

    String getName();

    /** True when the name carries a qualifier. */
    boolean isQualified();
}
