package QuavaTec;

/**
 * An object that holds resources until released.
 */
public interface Releasable {

    /**
     * Releases the resources.
     *
     * @throws Exception on failure
     */
    void release() throws Exception;
}
