package QuavaTec;

/**
 * The parameters of an elliptic-curve key: ECDSA keys keep the point (X, Y) and
 * the private value, EdDSA keys keep the encoded public and private keys.
 */
public class EcKeyData {

    /** The curve type; 3 to 6 are the EdDSA curves. */
    public int curve;

    /** The curve identifier (a name or OID). */
    public String curveId;

    /** The X coordinate of the public point. */
    public byte[] publicX;

    /** The Y coordinate of the public point. */
    public byte[] publicY;

    /** The ECDSA private value. */
    public byte[] privateValue;

    /** The encoded EdDSA public key. */
    public byte[] publicKey;

    /** The encoded EdDSA private key. */
    public byte[] privateKey;

    /**
     * Tells whether this is an EdDSA key.
     *
     * @return true for the EdDSA curve types 3 to 6
     */
    public boolean isEdDsa() {
        return curve >= 3 && curve <= 6;
    }

    /**
     * Tells whether an EdDSA public key is set.
     *
     * @return true if the public key is not empty
     */
    public boolean hasPublicKey() {
        return publicKey != null && publicKey.length > 0;
    }

    /**
     * Tells whether an EdDSA private key is set.
     *
     * @return true if the private key is not empty
     */
    public boolean hasPrivateKey() {
        return privateKey != null && privateKey.length > 0;
    }
}
