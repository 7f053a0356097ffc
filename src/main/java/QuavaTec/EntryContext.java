package QuavaTec;

/**
 * The context an entry tree is visited and matched with.
 */
public interface EntryContext {
}
