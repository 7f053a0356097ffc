package QuavaTec;

import java.util.Arrays;

/**
 * The key information of a keybox blob: fingerprint, key id and flags.
 */
class KeyBlobRecord {
	public byte[] fingerprint;
	public byte[] keyId;
	public int flags;

	/**
	 * Fills the record.
	 *
	 * @param fingerprint the fingerprint bytes
	 * @param length the fingerprint length
	 * @param keyId the key id
	 * @param flags the key flags
	 */
	public void init(byte[] fingerprint, int length, ByteBuilder keyId, int flags) {
		this.fingerprint = Arrays.copyOf(fingerprint, length);
		this.keyId = keyId.getBytes();
		this.flags = flags;
	}
}
