package QuavaTec;

/**
 * Signs and verifies hashes and derives shared secrets with an elliptic-curve key.
 */
public interface SignatureEngine {

    /** Sets the key. */
    void init(EcKeyData key) throws CryptoException;

    /** Forgets the key. */
    void clear();

    /** Gets the key. */
    EcKeyData getKey();

    /** Sets an engine option. */
    void setOption(int option);

    /** Signs a hash. */
    byte[] sign(byte[] hash) throws CryptoException;

    /** Verifies the signature of a hash. */
    boolean verify(byte[] hash, byte[] signature) throws CryptoException;

    /** Signs a message (EdDSA), optionally prehashed, with a context. */
    byte[] signMessage(byte[] msg, boolean prehashed, byte[] context) throws CryptoException;

    /** Verifies the signature of a message (EdDSA), optionally prehashed, with a context. */
    boolean verifyMessage(byte[] msg, byte[] signature, boolean prehashed, byte[] context) throws CryptoException;

    /** Derives the shared secret with another party's public key. */
    byte[] derive(EcKeyData key, int flag, byte[] context, byte[] f, byte[] z) throws CryptoException;

    /** Derives the shared secret on a prime curve given by its field prime, order, generator and coefficients. */
    byte[] deriveWithCurve(EcKeyData key, String curve, byte[] p, byte[] n, byte[] g, byte[] a, byte[] b)
            throws CryptoException;
}
