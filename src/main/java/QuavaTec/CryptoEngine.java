package QuavaTec;

import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

/**
 * Encrypts data as CMS enveloped data (RFC 5652) for the configured certificate,
 * and verifies signatures with its public key.
 */
class CryptoEngine {

    private CipherConfig config = new CipherConfig();
    private int keyLength;

    /**
     * Uses a configuration.
     *
     * @param config the configuration
     */
    void init(CipherConfig config) {
        this.config = config;
    }

    /**
     * Forgets the key length.
     */
    void reset() {
        keyLength = 0;
    }

    /**
     * Sets the key length of the content encryption.
     *
     * @param bits the key length in bits; 0 for the algorithm's default
     */
    void setKeyLength(int bits) {
        keyLength = bits;
    }

    /**
     * Encrypts data for the certificate.
     *
     * @param data the data
     * @param algo the content encryption: "AES" (128, 192 or 256 bits), "3DES" or "RC2" (40, 64 or 128 bits)
     * @return the DER-encoded CMS enveloped data
     * @throws CryptoException if there is no certificate, or the algorithm or key length is not supported
     */
    byte[] encrypt(byte[] data, String algo) throws CryptoException {
        if (config.certificate == null) {
            throw new CryptoException("A recipient certificate is required to encrypt.");
        }
        ASN1ObjectIdentifier oid;
        if (CoreUtils.textEquals("AES", algo)) {
            oid = keyLength == 128 ? CMSAlgorithm.AES128_CBC : keyLength == 192 ? CMSAlgorithm.AES192_CBC
                    : CMSAlgorithm.AES256_CBC;
        } else if (CoreUtils.textEquals("3DES", algo)) {
            oid = CMSAlgorithm.DES_EDE3_CBC;
        } else if (CoreUtils.textEquals("RC2", algo)) {
            oid = CMSAlgorithm.RC2_CBC;
        } else {
            throw new CryptoException(702, "Unsupported encryption algorithm " + algo + ".");
        }
        try {
            CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
            gen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(config.certificate));
            return gen.generate(new CMSProcessableByteArray(data),
                    (keyLength > 0 ? new JceCMSContentEncryptorBuilder(oid, keyLength)
                            : new JceCMSContentEncryptorBuilder(oid)).build()).getEncoded();
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Verifies a signature with the certificate's public key.
     *
     * @param signature the signature
     * @param alg the hash algorithm, such as "SHA256"
     * @param data the signed data
     * @return true if it is valid
     * @throws CryptoException if there is no certificate or the algorithm is not supported
     */
    boolean verify(byte[] signature, String alg, byte[] data) throws CryptoException {
        if (config.certificate == null) {
            throw new CryptoException("A certificate is required to verify.");
        }
        String keyAlg = config.certificate.getPublicKey().getAlgorithm();
        try {
            Signature s = Signature.getInstance(alg + "with" + ("EC".equals(keyAlg) ? "ECDSA" : keyAlg));
            s.initVerify(config.certificate);
            s.update(data);
            return s.verify(signature);
        } catch (SignatureException e) {
            return false;
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
