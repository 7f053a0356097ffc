package QuavaTec;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bulk cipher of a TLS cipher suite: AES-GCM (TLS_AES_128_GCM_SHA256 0x1301,
 * TLS_AES_256_GCM_SHA384 0x1302) or AES-CBC without padding (TLS_RSA_WITH_AES_128_CBC_SHA
 * 0x2F, TLS_RSA_WITH_AES_256_CBC_SHA 0x35).
 */
class CipherSuite {

    private final int keyLength;
    private final boolean aead;
    private byte[] key;
    private byte[] iv;
    private byte[] aad;
    private byte[] expectedTag;

    private CipherSuite(int keyLength, boolean aead) {
        this.keyLength = keyLength;
        this.aead = aead;
    }

    /**
     * Gets the bulk cipher of a cipher suite.
     *
     * @param id the TLS cipher suite id
     * @return the cipher
     * @throws CryptoException if the suite is not supported
     */
    static CipherSuite forId(int id) throws CryptoException {
        switch (id) {
            case 0x1301: return new CipherSuite(16, true);
            case 0x1302: return new CipherSuite(32, true);
            case 0x2F: return new CipherSuite(16, false);
            case 0x35: return new CipherSuite(32, false);
            default: throw new CryptoException(702, "Unsupported cipher suite " + id + ".");
        }
    }

    /** @return the key length in bytes */
    int keyLength() {
        return keyLength;
    }

    /** @return the IV length in bytes */
    int ivLength() {
        return aead ? 12 : 16;
    }

    /** @return the tag length in bytes */
    int tagLength() {
        return 16;
    }

    /** @return the block size in bits */
    int blockSizeBits() {
        return 128;
    }

    /** @return true for GCM */
    boolean isAead() {
        return aead;
    }

    /**
     * Sets the key and, when given, the IV.
     *
     * @param key the key
     * @param iv the IV, or null to keep the one set
     */
    void init(byte[] key, byte[] iv) {
        this.key = key;
        if (iv != null) {
            this.iv = iv;
        }
    }

    /**
     * Sets the GCM nonce, the additional authenticated data and the tag a decryption must match.
     *
     * @param iv the nonce
     * @param aad the additional authenticated data
     * @param expectedTag the tag of the next decryption, or null when encrypting
     */
    void prepareTag(byte[] iv, byte[] aad, byte[] expectedTag) {
        this.iv = iv;
        this.aad = aad;
        this.expectedTag = expectedTag;
    }

    /**
     * Encrypts data, whole blocks for CBC.
     *
     * @param data the data
     * @return the ciphertext, followed by the tag for GCM
     * @throws Exception on failure
     */
    byte[] encrypt(byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    /**
     * Decrypts data; for GCM the prepared tag is checked.
     *
     * @param data the ciphertext, without the tag
     * @return the plaintext
     * @throws Exception on failure or a wrong tag
     */
    byte[] decrypt(byte[] data) throws Exception {
        Cipher c = cipher(Cipher.DECRYPT_MODE);
        if (!aead) {
            return c.doFinal(data);
        }
        byte[] all = Arrays.copyOf(data, data.length + expectedTag.length);
        System.arraycopy(expectedTag, 0, all, data.length, expectedTag.length);
        return c.doFinal(all);
    }

    private Cipher cipher(int opmode) throws Exception {
        Cipher c = Cipher.getInstance(aead ? "AES/GCM/NoPadding" : "AES/CBC/NoPadding");
        SecretKeySpec k = new SecretKeySpec(key, "AES");
        if (aead) {
            c.init(opmode, k, new GCMParameterSpec(tagLength() * 8, iv));
            c.updateAAD(aad);
        } else {
            c.init(opmode, k, new IvParameterSpec(iv));
        }
        return c;
    }
}
