package QuavaTec;

/**
 * The kind of value a {@link ValueHolder} holds.
 */
public enum ValueType
{
    NULL,
    STRING,
    NUMBER,
    BOOLEAN,
    DATE
}
