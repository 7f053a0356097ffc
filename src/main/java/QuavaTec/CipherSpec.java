package QuavaTec;

/**
 * Base of block cipher algorithm objects that make encryptors from an IV and a key.
 */
public abstract class CipherSpec extends CipherBase {

    /** The legal key sizes. */
    protected SizeRange[] keySizes;

    /** The legal block sizes. */
    protected SizeRange[] blockSizes;

    /** The IV size in bits. */
    protected int ivBits;

    /** The tag size in bits. */
    protected int tagBits;

    /** The key size in bits. */
    protected int keyBits;

    /** The cipher mode, one of the {@link BlockMode} constants. */
    protected int mode;

    /** The padding, one of the {@link BlockMode} constants. */
    protected int padding;

    /**
     * Sets the key.
     *
     * @param key the key
     * @throws CryptoException if its size is not one of the legal key sizes
     */
    @Override
    public void setKey(byte[] key) throws CryptoException {
        if (!SizeRange.isLegal(keySizes, key.length * 8)) {
            throw new CryptoException("The key size " + key.length * 8 + " is not valid for this algorithm.");
        }
        super.setKey(key);
    }

    /**
     * Sets the block size, which is also the IV size.
     *
     * @param bits the block size in bits
     * @throws CryptoException if it is not one of the legal block sizes
     */
    public void setBlockSize(int bits) throws CryptoException {
        if (!SizeRange.isLegal(blockSizes, bits)) {
            throw new CryptoException("The block size " + bits + " is not valid for this algorithm.");
        }
        ivBits = bits;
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
    public abstract void generateIv() throws CryptoException;

    /**
     * Creates an encryptor.
     *
     * @param iv the IV
     * @param key the key
     * @return the encryptor
     * @throws CryptoException if the key or IV is not legal
     */
    public abstract CryptoTransform createEncryptor(byte[] iv, byte[] key) throws CryptoException;

    /**
     * Creates a decryptor.
     *
     * @param iv the IV
     * @param key the key
     * @return the decryptor
     * @throws CryptoException if the key or IV is not legal
     */
    public abstract CryptoTransform createDecryptor(byte[] iv, byte[] key) throws CryptoException;
}
