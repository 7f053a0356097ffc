package QuavaTec;

/**
 * A constant value of a given literal type.
 */
public class Literal {

    private final LiteralType type;
    private final Object value;

    public Literal(LiteralType type, Object value) {
        this.type = type;
        this.value = type == LiteralType.NULL ? null : value;
    }

    public LiteralType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    /** The value as text, or the fallback for a null value. */
    public String asString(String fallback) {
        return value == null ? fallback : String.valueOf(value);
    }
}
