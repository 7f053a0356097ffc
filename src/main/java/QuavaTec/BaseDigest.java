package QuavaTec;

/**
 * Base of the message digests: data goes in through {@link #update} and the
 * digest comes out of {@link #digest}.
 */
public abstract class BaseDigest implements Cloneable {

    /** The length of the digest in bits. */
    protected int digestLength;

    /** The last digest computed. */
    protected byte[] digestOutput;

    /**
     * Resets the digest for new data.
     */
    public abstract void reset();

    /**
     * Adds data to the digest.
     *
     * @param src the data
     * @param offset the start of the data
     * @param len the length of the data
     */
    protected abstract void update(byte[] src, int offset, int len);

    /**
     * Finishes the digest.
     *
     * @return the digest
     */
    protected abstract byte[] digest();

    /**
     * Computes the digest of the given data, leaving the digest ready for the next.
     *
     * @param data the data
     * @return the digest
     */
    public byte[] computeHash(byte[] data) {
        reset();
        update(data, 0, data.length);
        byte[] hash = digest();
        reset();
        return hash;
    }
}
