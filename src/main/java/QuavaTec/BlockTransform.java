package QuavaTec;

import org.bouncycastle.crypto.engines.RijndaelEngine;

/**
 * Base of the block encryptors and decryptors: Rijndael with the block size of
 * its IV, run in a {@link BlockMode}.
 */
public abstract class BlockTransform implements CryptoTransform {

    /** Whether data may be given in parts. */
    protected boolean streaming;

    /** Whether the transform authenticates the data. */
    protected boolean authenticated;

    /** Whether the transform has a tag. */
    protected boolean hasTag;

    /** The cipher mode. */
    protected final int mode;

    /** The block size in bytes. */
    protected final int blockBytes;

    /** The feedback size in bytes. */
    protected final int feedbackBytes;

    /** The block cipher, once keyed. */
    protected BlockCipher cipher;

    /** The chaining mode, once keyed. */
    protected BlockMode blockMode;

    /**
     * Creates a transform that is not keyed yet.
     *
     * @param iv the IV
     * @param blockBytes the block size in bytes
     * @param feedbackBytes the feedback size in bytes
     * @param mode the cipher mode
     * @param padding the padding
     * @param tagBits the tag size in bits
     */
    protected BlockTransform(byte[] iv, int blockBytes, int feedbackBytes, int mode, int padding, int tagBits) {
        this.blockBytes = blockBytes;
        this.feedbackBytes = feedbackBytes;
        this.mode = mode;
    }

    /**
     * Creates a keyed Rijndael transform whose block size is the IV size.
     *
     * @param iv the IV
     * @param key the key
     * @param mode the cipher mode
     * @param padding the padding; only {@link BlockMode#PADDING_NONE}
     * @param ivBytes the IV size in bytes
     * @param tagBits the tag size in bits
     * @param encrypting true to encrypt, false to decrypt
     * @throws CryptoException if the key, IV, mode or padding is not legal
     */
    protected BlockTransform(byte[] iv, byte[] key, int mode, int padding, int ivBytes, int tagBits, boolean encrypting)
            throws CryptoException {
        this(iv, ivBytes, ivBytes, mode, padding, tagBits);
        if (padding != BlockMode.PADDING_NONE) {
            throw new CryptoException("The padding mode is not supported.");
        }
        init(key, iv, encrypting);
    }

    /**
     * Keys the transform.
     *
     * @param key the key
     * @param iv the IV
     * @param encrypting true to encrypt, false to decrypt
     * @throws CryptoException if the key, IV or mode is not legal
     */
    protected void init(byte[] key, byte[] iv, boolean encrypting) throws CryptoException {
        int blockBits = blockBytes * 8;
        BlockCipher c = new BlockCipher(() -> new RijndaelEngine(blockBits));
        c.setKey(key);
        blockMode = new BlockMode(mode, iv, blockBytes, feedbackBytes, encrypting);
        cipher = c;
    }

    /**
     * Transforms whole blocks.
     *
     * @param in the input
     * @param inOff the start of the input
     * @param len the length
     * @param out the output
     * @param outOff the start of the output
     * @throws Exception on failure
     */
    protected void processBlock(byte[] in, int inOff, int len, byte[] out, int outOff) throws Exception {
        System.arraycopy(in, inOff, out, outOff, len);
        blockMode.process(out, outOff, len, cipher);
    }

    /**
     * Completes the transform after the last block.
     *
     * @throws Exception on failure
     */
    protected void finish() throws Exception {
    }

    /**
     * Transforms the data into a new array as one run of blocks.
     *
     * @param data the data
     * @param offset the start of the data
     * @param length the length of the data
     * @return the transformed data
     * @throws Exception on failure
     */
    protected byte[] run(byte[] data, int offset, int length) throws Exception {
        byte[] buf = new byte[length];
        processBlock(data, offset, length, buf, 0);
        finish();
        return buf;
    }
}
