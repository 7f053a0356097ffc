package QuavaTec;

/**
 * Base of authenticated cipher algorithm objects.
 */
public abstract class CipherAlgorithm extends CipherBase {

    /** The legal block sizes. */
    protected SizeRange[] blockSizeRanges;

    /** The legal key sizes. */
    protected SizeRange[] keySizeRanges;

    /** The legal IV sizes. */
    protected SizeRange[] ivSizeRanges;

    /** The key size in bits. */
    protected int keySize;

    /** The block size in bits. */
    protected int blockSize;

    /** The tag size in bits. */
    protected int tagSize;

    private int ivSize;

    /**
     * Sets the IV size.
     *
     * @param bits the size in bits
     * @throws CryptoException if the size is not legal
     */
    public void setIvSize(int bits) throws CryptoException {
        if (!SizeRange.isLegal(ivSizeRanges, bits)) {
            throw new CryptoException("The IV size " + bits + " is not valid for this algorithm.");
        }
        ivSize = bits;
    }

    /**
     * Gets the IV size.
     *
     * @return the size in bits
     */
    public int getIvSize() {
        return ivSize;
    }

    /**
     * Creates an encryptor.
     *
     * @param key the key
     * @param iv the IV
     * @param aad the additional authenticated data
     * @return the encryptor
     * @throws CryptoException on failure
     */
    public abstract AeadCipher newEncryptor(byte[] key, byte[] iv, byte[] aad) throws CryptoException;

    /**
     * Creates a decryptor that checks the tag.
     *
     * @param key the key
     * @param iv the IV
     * @param aad the additional authenticated data
     * @param tag the expected tag
     * @return the decryptor
     * @throws CryptoException on failure
     */
    public abstract AeadCipher newDecryptor(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws CryptoException;

    /**
     * Generates a random key.
     *
     * @throws CryptoException on failure
     */
    public abstract void initKey() throws CryptoException;

    /**
     * Generates a random nonce.
     *
     * @throws CryptoException on failure
     */
    public abstract void initNonce() throws CryptoException;
}
