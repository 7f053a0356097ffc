package QuavaTec;

/**
 * Base of symmetric algorithm objects that make transforms from a key and an IV.
 */
public abstract class SymmetricCipher extends CipherBase {

    /** The legal key sizes. */
    protected SizeRange[] legalKeySizes;

    /** The legal block sizes. */
    protected SizeRange[] legalBlockSizes;

    /** The feedback size in bits. */
    protected int feedbackSize;

    /** The block size in bits. */
    protected int blockSize;

    /** The key size in bits. */
    protected int keySize;

    /** The padding, one of the {@link BlockMode} constants. */
    protected int padding;

    /** The cipher mode, one of the {@link BlockMode} constants. */
    protected int mode;

    /**
     * Sets the initialization vector.
     *
     * @param iv the IV
     */
    public void setIV(byte[] iv) {
        setIv(iv);
    }

    /**
     * Generates a random key.
     *
     * @throws CryptoException on failure
     */
    public abstract void generateKey() throws CryptoException;

    /**
     * Generates a random IV.
     *
     * @throws CryptoException on failure
     */
    public abstract void generateIV() throws CryptoException;

    /**
     * Creates an encryptor.
     *
     * @param key the key
     * @param iv the IV
     * @return the encryptor
     * @throws CryptoException if the key or IV is not legal
     */
    public abstract CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException;

    /**
     * Creates a decryptor.
     *
     * @param key the key
     * @param iv the IV
     * @return the decryptor
     * @throws CryptoException if the key or IV is not legal
     */
    public abstract CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException;
}
