package QuavaTec;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;

/**
 * Reads OpenPGP key blocks (RFC 4880 transferable keys).
 */
final class PgpKeyReader {

	private PgpKeyReader() {
	}

	/**
	 * Reads the keys of a key block: each public key ring is added to the list.
	 *
	 * @param data the key block
	 * @param length the number of bytes of the key block
	 * @param keys receives the PGPPublicKeyRing of each key
	 * @param logErrors true to log a problem in the log and stop, false to throw it
	 * @param log receives the problems when logErrors is set
	 * @throws CryptoException if the data cannot be read and logErrors is not set
	 */
	public static void readKeys(byte[] data, int length, Vector keys, boolean logErrors, ValueList log) {
		BcPGPObjectFactory factory = new BcPGPObjectFactory(Arrays.copyOf(data, length));
		try {
			for (Object item = factory.nextObject(); item != null; item = factory.nextObject()) {
				if (item instanceof PGPPublicKeyRing)
					keys.add(item);
			}
		} catch (IOException | RuntimeException e) {
			if (!logErrors)
				throw new CryptoException(e);
			log.add("Cannot read OpenPGP key: " + CryptoException.getErrorMessage(e));
		}
	}
}
