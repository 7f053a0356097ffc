package QuavaTec;

/**
 * Decrypts whole blocks with Rijndael in a block mode.
 */
public class BlockDecryptor extends BlockTransform {

    /**
     * Creates a keyed decryptor whose block size is the IV size.
     *
     * @param iv the IV
     * @param key the key
     * @param mode the cipher mode
     * @param padding the padding
     * @param ivBytes the IV size in bytes
     * @param tagBits the tag size in bits
     * @throws CryptoException if the key, IV, mode or padding is not legal
     */
    public BlockDecryptor(byte[] iv, byte[] key, int mode, int padding, int ivBytes, int tagBits) throws CryptoException {
        super(iv, key, mode, padding, ivBytes, tagBits, false);
    }

    /**
     * Creates a decryptor that is keyed by a subclass.
     *
     * @param iv the IV
     * @param blockBytes the block size in bytes
     * @param feedbackBytes the feedback size in bytes
     * @param mode the cipher mode
     * @param padding the padding
     * @param tagBits the tag size in bits
     */
    public BlockDecryptor(byte[] iv, int blockBytes, int feedbackBytes, int mode, int padding, int tagBits) {
        super(iv, blockBytes, feedbackBytes, mode, padding, tagBits);
    }

    /**
     * Starts over with another key and IV.
     *
     * @param key the key
     * @param iv the IV
     * @param aad the additional authenticated data, unused without authentication
     * @param ivSize the IV size in bits
     * @throws CryptoException if the key or IV is not legal
     */
    public void reset(byte[] key, byte[] iv, byte[] aad, int ivSize) throws CryptoException {
        init(key, iv, false);
    }

    /**
     * Decrypts data.
     *
     * @param data the data
     * @param offset the start of the data
     * @param length the length of the data, whole blocks
     * @return the plaintext
     * @throws Exception on failure
     */
    public byte[] decrypt(byte[] data, int offset, int length) throws Exception {
        return run(data, offset, length);
    }

    @Override
    public byte[] transform(byte[] data, int offset, int length) throws Exception {
        return decrypt(data, offset, length);
    }
}
