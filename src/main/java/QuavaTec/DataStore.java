package QuavaTec;

/**
 * A store of data reached by name.
 */
public interface DataStore {
}
