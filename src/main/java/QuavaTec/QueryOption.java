package QuavaTec;

/**
 * Options of an execution context.
 */
public enum QueryOption {
    /** Set when the context applies the OFFSET itself. */
    Offset
}
