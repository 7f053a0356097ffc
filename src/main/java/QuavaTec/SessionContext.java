package QuavaTec;

/**
 * The context of the session a thread works for.
 */
public interface SessionContext {
}
