package QuavaTec;

/**
 * Base of the hash algorithms: data goes in through {@link #hashCore} and the
 * hash comes out of {@link #hashFinal}.
 */
public abstract class DigestAlgorithm implements Cloneable {

    /** The size of the hash in bits. */
    protected int hashSizeValue;

    /** The last hash computed. */
    protected byte[] hashValue;

    /**
     * Resets the algorithm for a new hash.
     */
    public abstract void initialize();

    /**
     * Adds data to the hash.
     *
     * @param data the data
     * @param off the start of the data
     * @param len the length of the data
     */
    protected abstract void hashCore(byte[] data, int off, int len);

    /**
     * Finishes the hash.
     *
     * @return the hash
     */
    protected abstract byte[] hashFinal();

    /**
     * Computes the hash of the given data, leaving the algorithm ready for the next.
     *
     * @param data the data
     * @return the hash
     */
    public byte[] computeHash(byte[] data) {
        initialize();
        hashCore(data, 0, data.length);
        byte[] hash = hashFinal();
        initialize();
        return hash;
    }
}
