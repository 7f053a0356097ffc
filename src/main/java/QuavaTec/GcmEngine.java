package QuavaTec;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in Galois/Counter Mode (NIST SP 800-38D) over a {@link GcmCipher.GcmState}:
 * the counter keystream from the JDK's AES block function and the GHASH of the
 * AAD and the ciphertext.
 */
final class GcmEngine {

    private GcmEngine() {
    }

    /**
     * Starts an encryption or decryption.
     *
     * @param state the state to set up
     * @param encrypting true to encrypt, false to decrypt
     * @param key the AES key, 128, 192 or 256 bits
     * @param iv the IV; 96 bits is the usual size, any other is hashed
     * @param aad the additional authenticated data, or null
     * @param ivSize the IV size in bits that the algorithm object declares
     * @throws CryptoException if the key or IV is not legal
     */
    static void init(GcmCipher.GcmState state, boolean encrypting, byte[] key, byte[] iv, byte[] aad, int ivSize)
            throws CryptoException {
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            throw new CryptoException("The key must be 128, 192 or 256 bits.");
        }
        if (iv == null || iv.length == 0) {
            throw new CryptoException("The IV must be specified.");
        }
        state.encrypting = encrypting;
        state.iv = iv.clone();
        state.aad = aad == null ? new byte[0] : aad.clone();
        try {
            state.aes = Cipher.getInstance("AES/ECB/NoPadding");
            state.aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
        state.hashSubkey = new byte[16];
        encryptBlock(state, state.hashSubkey, state.hashSubkey);
        state.ghash = new byte[16];
        if (iv.length == 12) {
            state.initialCounter = new byte[16];
            System.arraycopy(iv, 0, state.initialCounter, 0, 12);
            state.initialCounter[15] = 1;
        } else {
            hashPadded(state, iv);
            hashLengths(state, 0, iv.length * 8L);
            state.initialCounter = state.ghash;
            state.ghash = new byte[16];
        }
        state.counter = state.initialCounter.clone();
        hashPadded(state, state.aad);
        state.aadLength = state.aad.length;
        state.dataLength = 0L;
        state.bufferedBytes = 0;
        state.partialBlock = new byte[16];
        state.lastBlock = new byte[16];
    }

    /**
     * Encrypts or decrypts data with the counter keystream and adds the ciphertext to the hash.
     *
     * @param state the state
     * @param in the input
     * @param off the start of the input
     * @param len the length
     * @param out the output, which may be the input
     * @param outOff the start of the output
     */
    static void process(GcmCipher.GcmState state, byte[] in, int off, int len, byte[] out, int outOff) {
        for (int i = 0; i < len; i++) {
            if (state.bufferedBytes == 0) {
                for (int j = 15; j >= 12; j--) {
                    if (++state.counter[j] != 0) {
                        break;
                    }
                }
                encryptBlock(state, state.counter, state.partialBlock);
            }
            byte b = in[off + i];
            byte r = (byte) (b ^ state.partialBlock[state.bufferedBytes]);
            out[outOff + i] = r;
            state.lastBlock[state.bufferedBytes++] = state.encrypting ? r : b;
            if (state.bufferedBytes == 16) {
                hashBlock(state, state.lastBlock);
                state.bufferedBytes = 0;
            }
        }
        state.dataLength += len;
    }

    /**
     * Encrypts or decrypts the last data in place and computes the tag.
     *
     * @param state the state
     * @param buf the data, transformed in place
     * @param tagOut receives the first {@code tagOut.length} bytes of the tag
     */
    static void finalizeTag(GcmCipher.GcmState state, byte[] buf, byte[] tagOut) {
        process(state, buf, 0, buf.length, buf, 0);
        if (state.bufferedBytes > 0) {
            Arrays.fill(state.lastBlock, state.bufferedBytes, 16, (byte) 0);
            hashBlock(state, state.lastBlock);
            state.bufferedBytes = 0;
        }
        hashLengths(state, state.aadLength * 8, state.dataLength * 8);
        byte[] mask = new byte[16];
        encryptBlock(state, state.initialCounter, mask);
        for (int i = 0; i < tagOut.length; i++) {
            tagOut[i] = (byte) (state.ghash[i] ^ mask[i]);
        }
    }

    private static void hashPadded(GcmCipher.GcmState state, byte[] data) {
        for (int i = 0; i < data.length; i += 16) {
            byte[] block = new byte[16];
            System.arraycopy(data, i, block, 0, Math.min(16, data.length - i));
            hashBlock(state, block);
        }
    }

    private static void hashLengths(GcmCipher.GcmState state, long first, long second) {
        byte[] block = new byte[16];
        for (int i = 0; i < 8; i++) {
            block[7 - i] = (byte) (first >>> (8 * i));
            block[15 - i] = (byte) (second >>> (8 * i));
        }
        hashBlock(state, block);
    }

    /** ghash = (ghash ^ block) * H in GF(2^128), bits taken most significant first. */
    private static void hashBlock(GcmCipher.GcmState state, byte[] block) {
        byte[] x = state.ghash;
        for (int i = 0; i < 16; i++) {
            x[i] ^= block[i];
        }
        byte[] z = new byte[16];
        byte[] v = state.hashSubkey.clone();
        for (int i = 0; i < 128; i++) {
            if (((x[i >> 3] >> (7 - (i & 7))) & 1) != 0) {
                for (int j = 0; j < 16; j++) {
                    z[j] ^= v[j];
                }
            }
            boolean lsb = (v[15] & 1) != 0;
            for (int j = 15; j > 0; j--) {
                v[j] = (byte) (((v[j] & 0xFF) >>> 1) | (v[j - 1] << 7));
            }
            v[0] = (byte) ((v[0] & 0xFF) >>> 1);
            if (lsb) {
                v[0] ^= (byte) 0xE1;
            }
        }
        System.arraycopy(z, 0, x, 0, 16);
    }

    /** AES encryption of one block with the state's cipher. */
    private static void encryptBlock(GcmCipher.GcmState state, byte[] in, byte[] out) {
        try {
            state.aes.doFinal(in, 0, 16, out, 0);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }
}
