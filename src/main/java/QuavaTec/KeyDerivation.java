package QuavaTec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Key derivation from a password.
 */
final class KeyDerivation {

    private KeyDerivation() {
    }

    /**
     * Derives a key with PBKDF2 (RFC 8018).
     *
     * @param iterations the iteration count
     * @param hash the HMAC hash, such as "sha256"
     * @param password the password
     * @param salt the salt
     * @param keyLength the key length in bytes
     * @return the key
     * @throws CryptoException if the hash is not available
     */
    static byte[] derive(int iterations, String hash, String password, byte[] salt, int keyLength)
            throws CryptoException {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmac" + hash.toUpperCase());
            return f.generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength * 8)).getEncoded();
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
