package QuavaTec;

import java.util.Arrays;

/**
 * Buffered encryption or decryption with a block cipher in a block mode. Data is
 * collected into a buffer; each full buffer, and the rest at the end, goes
 * through {@link #process()}.
 */
public abstract class BlockCipherProcessor {

    /** Whether the key is set. */
    protected boolean keyInitialized;

    /** Whether the cipher is ready. */
    protected boolean cipherReady;

    /** Whether the IV is set. */
    protected boolean ivInitialized;

    /** The data that {@link #process()} transforms in place. */
    protected byte[] buffer;

    /** The chaining mode. */
    protected final BlockMode blockMode;

    private final byte[] pending;
    private int filled;

    /**
     * Creates the processor; it encrypts until told otherwise.
     *
     * @param iv the IV; its first block is used
     * @param blockBytes the block size in bytes
     * @param feedbackBytes the feedback size in bytes
     * @param mode the cipher mode, one of the {@link BlockMode} constants
     * @param bufsize the buffer size in bytes, rounded down to whole blocks
     * @param ivBytes the IV size in bytes
     * @throws CryptoException if the mode or IV is not legal
     */
    protected BlockCipherProcessor(byte[] iv, int blockBytes, int feedbackBytes, int mode, int bufsize, int ivBytes)
            throws CryptoException {
        blockMode = new BlockMode(mode, iv, blockBytes, feedbackBytes, true);
        pending = new byte[Math.max(blockBytes, bufsize - bufsize % blockBytes)];
    }

    /**
     * Chooses the direction.
     *
     * @param encrypting true to encrypt, false to decrypt
     */
    public void setEncrypting(boolean encrypting) {
        blockMode.encrypting = encrypting;
    }

    /**
     * Transforms the data in {@link #buffer}.
     *
     * @throws Exception on failure
     */
    protected abstract void process() throws Exception;

    /**
     * Adds data; returns what full buffers give.
     *
     * @param data the data
     * @param offset the start of the data
     * @param length the length of the data
     * @return the transformed bytes so far
     * @throws Exception if the cipher is not ready, or on failure
     */
    public byte[] update(byte[] data, int offset, int length) throws Exception {
        if (!(keyInitialized && ivInitialized && cipherReady)) {
            throw new CryptoException("The cipher is not initialized.");
        }
        ByteStream out = new ByteStream();
        while (length > 0) {
            int n = Math.min(length, pending.length - filled);
            System.arraycopy(data, offset, pending, filled, n);
            filled += n;
            offset += n;
            length -= n;
            if (filled == pending.length) {
                out.writeAll(flush());
            }
        }
        return out.toByteArray();
    }

    /**
     * Transforms the rest of the data.
     *
     * @return the last transformed bytes
     * @throws Exception if the rest does not fit the mode, or on failure
     */
    public byte[] flush() throws Exception {
        buffer = Arrays.copyOf(pending, filled);
        filled = 0;
        process();
        return buffer;
    }
}
