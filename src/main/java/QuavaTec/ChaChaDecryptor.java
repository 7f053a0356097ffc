package QuavaTec;

/**
 * Decrypts with the ChaCha keystream, the same operation as {@link ChaChaEncryptor}.
 */
public class ChaChaDecryptor extends ChaChaEncryptor {

    /**
     * Creates the transform.
     *
     * @param key the key, 128 or 256 bits
     * @param iv the IV; its first 8 bytes are the nonce
     * @param mode the cipher mode, unused by a stream cipher
     * @param padding the padding, unused by a stream cipher
     * @param blockCounter the block already processed, counted from the initial counter
     * @param rounds the number of rounds: 8, 12 or 20
     * @param initialCounter the counter of the first keystream block
     * @throws CryptoException if the key or IV is not legal
     */
    public ChaChaDecryptor(byte[] key, byte[] iv, int mode, int padding, long blockCounter, int rounds,
            int initialCounter) throws CryptoException {
        super(key, iv, mode, padding, blockCounter, rounds, initialCounter);
    }
}
