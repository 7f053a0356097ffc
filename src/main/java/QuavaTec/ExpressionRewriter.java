package QuavaTec;

/**
 * Rewrites expressions into the form a target database understands.
 */
public interface ExpressionRewriter {

    boolean isUtcDateCall(ValueExpression expression);

    Expression rewriteUtcDate(ValueExpression expression) throws Exception;
}
