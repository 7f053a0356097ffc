package QuavaTec;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a key stored encrypted in Base64: a 16-byte IV followed by the key
 * encrypted with AES in CBC mode, without padding.
 */
final class KeyDecryptor {

    private KeyDecryptor() {
    }

    /**
     * Decrypts a stored key.
     *
     * @param keyBytes the AES key that protects the stored key
     * @param base64Cipher the IV and the encrypted key, in Base64
     * @return the key
     * @throws Exception if the data is not valid
     */
    static byte[] decrypt(byte[] keyBytes, String base64Cipher) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64Cipher);
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        return aes.doFinal(data, 16, data.length - 16);
    }
}
