package QuavaTec;

import java.util.Arrays;

/**
 * Runs a block cipher in a chaining mode over data, keeping the chaining value
 * between calls.
 */
public class BlockMode {

    /** Cipher block chaining. */
    public static final int CBC = 1;

    /** Electronic code book. */
    public static final int ECB = 2;

    /** Output feedback. */
    public static final int OFB = 3;

    /** Cipher feedback. */
    public static final int CFB = 4;

    /** No padding. */
    public static final int PADDING_NONE = 1;

    private final int mode;
    private final int feedbackBytes;
    private final byte[] register;

    /** Whether data is encrypted, else decrypted. */
    boolean encrypting;

    /**
     * Creates the mode.
     *
     * @param mode the mode
     * @param iv the IV; its first block is used
     * @param blockBytes the block size in bytes
     * @param feedbackBytes the feedback size in bytes, for CFB and OFB
     * @param encrypting true to encrypt, false to decrypt
     * @throws CryptoException if the mode is not known, or the IV is shorter than a block
     */
    public BlockMode(int mode, byte[] iv, int blockBytes, int feedbackBytes, boolean encrypting) throws CryptoException {
        if (mode < CBC || mode > CFB || feedbackBytes <= 0 || feedbackBytes > blockBytes) {
            throw new CryptoException("The cipher mode is not supported.");
        }
        if (mode != ECB && (iv == null || iv.length < blockBytes)) {
            throw new CryptoException("The IV must be " + blockBytes * 8 + " bits.");
        }
        this.mode = mode;
        this.feedbackBytes = feedbackBytes;
        this.register = mode == ECB ? new byte[blockBytes] : Arrays.copyOf(iv, blockBytes);
        this.encrypting = encrypting;
    }

    /**
     * Encrypts or decrypts a buffer in place.
     *
     * @param data the buffer
     * @param cipher the block cipher
     * @throws CryptoException if the length does not fit the mode
     */
    public void process(byte[] data, BlockCipher cipher) throws CryptoException {
        process(data, 0, data.length, cipher);
    }

    /**
     * Encrypts or decrypts a part of a buffer in place.
     *
     * @param data the buffer
     * @param off the start of the part
     * @param len the length of the part: whole blocks, or whole feedback units in CFB and OFB
     * @param cipher the block cipher
     * @throws CryptoException if the length does not fit the mode
     */
    public void process(byte[] data, int off, int len, BlockCipher cipher) throws CryptoException {
        int bs = register.length;
        int unit = mode == CFB || mode == OFB ? feedbackBytes : bs;
        if (len % unit != 0) {
            throw new CryptoException("The data length must be a multiple of " + unit + " bytes.");
        }
        byte[] tmp = new byte[bs];
        for (int p = off; p < off + len; p += unit) {
            if (mode == ECB) {
                cipher.processBlock(encrypting, data, p, data, p);
            } else if (mode == CBC && encrypting) {
                xor(data, p, register, bs);
                cipher.processBlock(true, data, p, data, p);
                System.arraycopy(data, p, register, 0, bs);
            } else if (mode == CBC) {
                System.arraycopy(data, p, tmp, 0, bs);
                cipher.processBlock(false, data, p, data, p);
                xor(data, p, register, bs);
                System.arraycopy(tmp, 0, register, 0, bs);
            } else {
                cipher.processBlock(true, register, 0, tmp, 0);
                byte[] in = Arrays.copyOfRange(data, p, p + unit);
                xor(data, p, tmp, unit);
                byte[] feedback = mode == OFB ? tmp : encrypting ? Arrays.copyOfRange(data, p, p + unit) : in;
                System.arraycopy(register, unit, register, 0, bs - unit);
                System.arraycopy(feedback, 0, register, bs - unit, unit);
            }
        }
    }

    private static void xor(byte[] data, int off, byte[] with, int len) {
        for (int i = 0; i < len; i++) {
            data[off + i] ^= with[i];
        }
    }
}
