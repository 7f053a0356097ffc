package QuavaTec;

/**
 * The key and IV of a symmetric algorithm object.
 */
public abstract class CipherBase {

    /** The key. */
    protected byte[] key;

    /** The initialization vector. */
    protected byte[] iv;

    /**
     * Sets the key.
     *
     * @param key the key
     */
    public void setKey(byte[] key) {
        this.key = key.clone();
    }

    /**
     * Gets the key.
     *
     * @return the key, null when none is set
     */
    public byte[] getKey() {
        return key;
    }

    /**
     * Sets the initialization vector.
     *
     * @param iv the IV
     */
    public void setIv(byte[] iv) {
        this.iv = iv.clone();
    }

    /**
     * Gets the initialization vector.
     *
     * @return the IV, null when none is set
     */
    public byte[] getIv() {
        return iv;
    }
}
