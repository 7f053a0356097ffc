package QuavaTec;

/**
 * The context a thread works in.
 */
public interface SessionContext {
}
