package QuavaTec;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

import org.bouncycastle.math.ec.ECCurve;

/**
 * ECDSA and ECDH on the Java platform's EC provider, with named curves.
 * Curve types 0, 1 and 2 are P-256, P-384 and P-521.
 */
class PlatformEcEngine {

    private static final String[] CURVES = { "secp256r1", "secp384r1", "secp521r1" };

    private final String algorithm;
    private String curveName;
    private int curve;
    private EcKeyData key;
    private PublicKey publicKey;
    private PrivateKey privateKey;

    /**
     * Creates the engine.
     *
     * @param algorithm the key algorithm, "EC"
     * @param curveName the curve name, or empty to take it from the curve type
     */
    PlatformEcEngine(String algorithm, String curveName) {
        this.algorithm = algorithm;
        this.curveName = curveName;
    }

    /**
     * Selects the curve type of new keys; without a curve name it also names the curve.
     *
     * @param type the curve type
     * @throws CryptoException if the type has no curve and no name was given
     */
    void selectCurve(int type) throws CryptoException {
        if (CoreUtils.isEmpty(curveName)) {
            if (type < 0 || type >= CURVES.length) {
                throw new CryptoException("Unsupported curve type " + type + ".");
            }
            curveName = CURVES[type];
        }
        curve = type;
    }

    /**
     * Generates a key pair on the curve and uses it.
     *
     * @param withPrivate whether the result holds the private value
     * @return the key
     * @throws CryptoException if the curve is not supported
     */
    Object generateKey(boolean withPrivate) throws CryptoException {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm);
            g.initialize(new ECGenParameterSpec(curveName));
            KeyPair kp = g.generateKeyPair();
            ECPublicKey pub = (ECPublicKey) kp.getPublic();
            int size = (pub.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            EcKeyData d = new EcKeyData();
            d.curve = curve;
            d.curveId = curveName;
            d.publicX = toBytes(pub.getW().getAffineX(), size);
            d.publicY = toBytes(pub.getW().getAffineY(), size);
            if (withPrivate) {
                d.privateValue = toBytes(((ECPrivateKey) kp.getPrivate()).getS(), size);
            }
            init(d);
            return d;
        } catch (CryptoException e) {
            throw e;
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Uses a key: its public point and private value, where present.
     *
     * @param keyData the key
     * @throws CryptoException if the key is not valid on its curve
     */
    void init(EcKeyData keyData) throws CryptoException {
        try {
            ECParameterSpec params = params(keyData);
            KeyFactory f = KeyFactory.getInstance(algorithm);
            publicKey = keyData.publicX == null ? null : f.generatePublic(new ECPublicKeySpec(
                    new ECPoint(new BigInteger(1, keyData.publicX), new BigInteger(1, keyData.publicY)), params));
            privateKey = keyData.privateValue == null ? null
                    : f.generatePrivate(new ECPrivateKeySpec(new BigInteger(1, keyData.privateValue), params));
            key = keyData;
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Forgets the key.
     */
    void clear() {
        key = null;
        publicKey = null;
        privateKey = null;
    }

    /**
     * Sets an engine option. The platform implementation has none.
     *
     * @param option the option
     */
    void setOption(int option) {
    }

    /**
     * Signs a hash with ECDSA.
     *
     * @param hash the hash
     * @param hashAlg the hash algorithm to apply first, or empty when the data is the hash
     * @return the DER-encoded signature
     * @throws CryptoException if there is no private key
     */
    byte[] sign(byte[] hash, String hashAlg) throws CryptoException {
        if (privateKey == null) {
            throw new CryptoException("A private key is required to sign.");
        }
        try {
            Signature s = Signature.getInstance(signatureName(hashAlg));
            s.initSign(privateKey);
            s.update(hash);
            return s.sign();
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Verifies an ECDSA signature of a hash.
     *
     * @param hash the hash
     * @param hashAlg the hash algorithm to apply first, or empty when the data is the hash
     * @param signature the DER-encoded signature
     * @return true if it is valid
     * @throws CryptoException if there is no public key
     */
    boolean verify(byte[] hash, String hashAlg, byte[] signature) throws CryptoException {
        if (publicKey == null) {
            throw new CryptoException("A public key is required to verify.");
        }
        try {
            Signature s = Signature.getInstance(signatureName(hashAlg));
            s.initVerify(publicKey);
            s.update(hash);
            return s.verify(signature);
        } catch (java.security.SignatureException e) {
            return false;
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Derives the ECDH shared secret: the X coordinate of the product of this private
     * value and the other public point. The platform engine applies no key derivation,
     * so the flag, context, f and z are not used.
     *
     * @param other the other public key
     * @param flag the derivation flag
     * @param context the context
     * @param f the first derivation parameter
     * @param z the second derivation parameter
     * @return the shared secret
     * @throws CryptoException if there is no private key or the other key is not valid
     */
    byte[] derive(EcKeyData other, int flag, byte[] context, byte[] f, byte[] z) throws CryptoException {
        if (privateKey == null) {
            throw new CryptoException("A private key is required to derive a secret.");
        }
        try {
            PlatformEcEngine peer = new PlatformEcEngine(algorithm, curveName);
            peer.init(other);
            KeyAgreement ka = KeyAgreement.getInstance("ECDH");
            ka.init(privateKey);
            ka.doPhase(peer.publicKey, true);
            return ka.generateSecret();
        } catch (CryptoException e) {
            throw e;
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Derives the ECDH shared secret on a prime curve given by its parameters.
     *
     * @param other the other public key
     * @param curveName the curve name, not needed with the parameters
     * @param p the field prime
     * @param n the order
     * @param g the generator point, not needed for the product
     * @param a the coefficient a
     * @param b the coefficient b
     * @return the shared secret
     * @throws CryptoException if there is no private value or the other point is not on the curve
     */
    byte[] deriveWithCurve(EcKeyData other, String curveName, byte[] p, byte[] n, byte[] g, byte[] a, byte[] b)
            throws CryptoException {
        if (key == null || key.privateValue == null) {
            throw new CryptoException("A private key is required to derive a secret.");
        }
        ECCurve c = new ECCurve.Fp(new BigInteger(1, p), new BigInteger(1, a), new BigInteger(1, b),
                new BigInteger(1, n), BigInteger.ONE);
        org.bouncycastle.math.ec.ECPoint q = c.createPoint(new BigInteger(1, other.publicX), new BigInteger(1, other.publicY));
        if (!q.isValid()) {
            throw new CryptoException("The public point is not on the curve.");
        }
        org.bouncycastle.math.ec.ECPoint s = q.multiply(new BigInteger(1, key.privateValue)).normalize();
        return toBytes(s.getAffineXCoord().toBigInteger(), (c.getFieldSize() + 7) / 8);
    }

    private ECParameterSpec params(EcKeyData keyData) throws Exception {
        AlgorithmParameters ap = AlgorithmParameters.getInstance(algorithm);
        ap.init(new ECGenParameterSpec(keyData.curveId != null ? keyData.curveId : curveName));
        return ap.getParameterSpec(ECParameterSpec.class);
    }

    private static String signatureName(String hashAlg) {
        return (CoreUtils.isEmpty(hashAlg) ? "NONE" : hashAlg) + "withECDSA";
    }

    private static byte[] toBytes(BigInteger v, int size) {
        byte[] raw = v.toByteArray();
        byte[] out = new byte[size];
        int n = Math.min(raw.length, size);
        System.arraycopy(raw, raw.length - n, out, size - n, n);
        return out;
    }
}
