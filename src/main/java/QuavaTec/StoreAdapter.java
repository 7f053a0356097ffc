package QuavaTec;

/**
 * Presents an object returned by a getStore method as a DataStore.
 */
public class StoreAdapter implements DataStore {
    private final Object store;

    public StoreAdapter(Object store) {
        this.store = store;
    }

    /**
     * @return the wrapped store object
     */
    public Object getStore() {
        return store;
    }
}
