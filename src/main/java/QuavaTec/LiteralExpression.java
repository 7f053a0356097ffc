package QuavaTec;

/**
 * A literal used as an expression.
 */
public class LiteralExpression implements Expression {

    private final Literal literal;

    public LiteralExpression(LiteralType type, Object value) {
        this.literal = new Literal(type, value);
    }

    @Override
    public Literal getLiteral() {
        return literal;
    }

    @Override
    public Object clone() {
        return this; // immutable
    }

    @Override
    public String toString() {
        return SqlUtils.formatExpression(this, SqlBuilder.create(null));
    }
}
