package QuavaTec;

/**
 * Encrypts whole blocks with Rijndael in a block mode.
 */
public class BlockEncryptor extends BlockTransform {

    /**
     * Creates a keyed encryptor whose block size is the IV size.
     *
     * @param iv the IV
     * @param key the key
     * @param mode the cipher mode
     * @param padding the padding
     * @param ivBytes the IV size in bytes
     * @param tagBits the tag size in bits
     * @throws CryptoException if the key, IV, mode or padding is not legal
     */
    public BlockEncryptor(byte[] iv, byte[] key, int mode, int padding, int ivBytes, int tagBits) throws CryptoException {
        super(iv, key, mode, padding, ivBytes, tagBits, true);
    }

    /**
     * Creates an encryptor that is keyed by a subclass.
     *
     * @param iv the IV
     * @param blockBytes the block size in bytes
     * @param feedbackBytes the feedback size in bytes
     * @param mode the cipher mode
     * @param padding the padding
     * @param tagBits the tag size in bits
     */
    public BlockEncryptor(byte[] iv, int blockBytes, int feedbackBytes, int mode, int padding, int tagBits) {
        super(iv, blockBytes, feedbackBytes, mode, padding, tagBits);
    }

    /**
     * Encrypts data.
     *
     * @param data the data
     * @param offset the start of the data
     * @param length the length of the data, whole blocks
     * @return the ciphertext
     * @throws Exception on failure
     */
    public byte[] encrypt(byte[] data, int offset, int length) throws Exception {
        return run(data, offset, length);
    }

    @Override
    public byte[] transform(byte[] data, int offset, int length) throws Exception {
        return encrypt(data, offset, length);
    }
}
