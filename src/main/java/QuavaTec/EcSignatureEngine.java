/*
 * Wraps a platform EC engine for ECDSA-style signing, verification and key derivation, and rejects
 * every EdDSA path with a CryptoException. Either init or generateKeyParams must run first,
 * because each of them builds the engine from "EC" and the current curve name. Until then engine
 * is null, so sign, verify, derive, deriveWithCurve, setOption and clear would throw
 * NullPointerException. signMessage and verifyMessage always throw, whatever their arguments.
 */
package QuavaTec;

/**
 * EC signature engine on top of the platform crypto implementation. EdDSA is not supported.
 */
public class EcSignatureEngine implements SignatureEngine {
	
	/** The engine. */
	PlatformEcEngine engine = null;
    
    /** The key params. */
    EcKeyData keyParams = new EcKeyData();
    
    /** The curve name. */
    private String curveName = "";

    /**
     * Sets the curve name.
     *
     * @param name the new curve name
     */
    public void setCurveName(String name) {
        // The name is read only when an engine is constructed, so it must be set before init or
        // generateKeyParams. Changing it afterwards leaves the current engine's curve as it was.
        curveName = name;
    }

    @Override
    public void init(EcKeyData keyparam) throws CryptoException {
        if (keyparam.isEdDsa()) {
            throw new CryptoException("EdDSA is not supported in the platform crypto implementations");
        }

        // Each call replaces any earlier engine. keyParams is assigned only after engine.init
        // returns, so a failing init leaves the old key data in place alongside the new engine.
        this.engine = new PlatformEcEngine("EC", curveName);
        this.engine.init(keyparam);
        this.keyParams = keyparam;
    }

    @Override
    public void clear() {
        engine.clear();
    }

    @Override
    public EcKeyData getKey() {
        return keyParams;
    }

    /**
     * Generate key params.
     *
     * @param type the type; 3 to 6 are the EdDSA variants
     * @return the ec key data
     * @throws CryptoException the crypto exception
     */
    public EcKeyData generateKeyParams(int type) throws CryptoException {
        if (type == 3 ||
                type == 4 ||
                type == 5 ||
                type == 6) {
            throw new CryptoException("Generating EdDSA is not supported in the Java platform implementation.");
        }

        this.engine = new PlatformEcEngine("EC", curveName);
        this.engine.selectCurve(type);
        // The generated key is returned but not stored in keyParams, so getKey keeps returning the
        // value from the last init.
        return (EcKeyData) this.engine.generateKey(true);
    }
    
    @Override
    public void setOption(int option) {
        this.engine.setOption(option);
        return;
    }

    @Override
    public byte[] sign(byte[] hash) throws CryptoException {
        return engine.sign(hash, "");
    }

    @Override
    public boolean verify(byte[] hash, byte[] signature) throws CryptoException {
        return engine.verify(hash, "", signature);
    }

    @Override
    public byte[] signMessage(byte[] msg, boolean prehashed, byte[] context) throws CryptoException {
        throw new CryptoException("EdDSA: Platform implementation does not support EdDSA.");
    }

    @Override
    public boolean verifyMessage(byte[] msg, byte[] signature, boolean prehashed, byte[] context) throws CryptoException {
        throw new CryptoException("EdDSA: Platform implementation does not support EdDSA.");
    }

    @Override
    public byte[] derive(EcKeyData key, int flag, byte[] context, byte[] f, byte[] z) throws CryptoException{
        return engine.derive(key, flag, context, f, z);
    }

    @Override
    public byte[] deriveWithCurve(EcKeyData key, String curve,
            byte[] p, byte[] n, byte[] g, byte[] a, byte[] b) throws CryptoException{
        return engine.deriveWithCurve(key, curve, p, n, g, a, b);
    }

}
