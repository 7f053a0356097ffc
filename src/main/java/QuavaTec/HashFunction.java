package QuavaTec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digest by algorithm name ("SHA1", "SHA256", "MD5" and the like).
 */
class HashFunction {
	private MessageDigest digest;

	/**
	 * Chooses the algorithm.
	 *
	 * @param name the algorithm name, with or without the dash ("SHA1" or "SHA-1")
	 * @throws CryptoException if the algorithm is not known
	 */
	public void setAlgorithm(String name) {
		try {
			digest = MessageDigest.getInstance(name.toUpperCase().startsWith("SHA") && name.indexOf('-') < 0
					? "SHA-" + name.substring(3) : name);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Adds bytes to the digest.
	 *
	 * @param data the bytes
	 * @param offset the first byte
	 * @param length the number of bytes
	 * @param restart true to start a new digest with these bytes
	 */
	public void update(byte[] data, int offset, int length, boolean restart) {
		if (restart)
			digest.reset();
		digest.update(data, offset, length);
	}

	/**
	 * Finishes the digest.
	 *
	 * @return the digest value
	 */
	public byte[] digest() {
		return digest.digest();
	}
}
