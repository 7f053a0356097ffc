package QuavaTec;

/**
 * The kinds of literal values.
 */
public enum LiteralType {
    STRING,
    NUMBER,
    NULL
}
