package QuavaTec;

/**
 * Encrypts data for, and verifies signatures of, the certificate of a configuration.
 */
public interface CryptoCipher {

    /** Sets the configuration. */
    void setConfig(CipherConfig config) throws CryptoException;

    /** Gets the configuration. */
    CipherConfig getConfig();

    /** Resets the state left by the last operation. */
    void reset();

    /** Encrypts data with a content encryption algorithm and key length in bits. */
    byte[] encrypt(byte[] data, String algo, int keylen) throws CryptoException;

    /** Verifies a signature of data made with the given hash algorithm. */
    boolean verify(byte[] data, byte[] signature, String alg) throws CryptoException;
}
