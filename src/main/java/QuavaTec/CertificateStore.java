package QuavaTec;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Vector;

/**
 * An X.509 store (PKCS#12): its certificates, the key of each and the
 * selected certificate with its key.
 */
class CertificateStore
{
	/** The certificates ({@link CertificateData}). */
	public Vector certificates = new Vector();

	/** For each certificate the alias of its key, or an empty string. */
	public Vector keyData = new Vector();

	/** The selected certificate. */
	public CertificateInfo selected;

	/** The key of the selected certificate. */
	public KeyContainer keyHolder = new KeyContainer();

	private final KeyStore store;
	private final char[] password;

	/**
	 * Reads the certificates of a loaded store and selects the first.
	 *
	 * @param store the store
	 * @param password the password of its keys
	 * @throws GeneralSecurityException if the store cannot be read
	 */
	public CertificateStore(KeyStore store, char[] password) throws GeneralSecurityException {
		this.store = store;
		this.password = password;
		for (String alias : Collections.list(store.aliases())) {
			X509Certificate cert = (X509Certificate) store.getCertificate(alias);
			if (cert != null) {
				certificates.add(new CertificateData(cert));
				keyData.add(store.isKeyEntry(alias) ? alias : "");
			}
		}
		if (certificates.size() > 0) {
			selected = new CertificateInfo((CertificateData) certificates.get(0));
			refresh();
		}
	}

	/**
	 * Gets a key of the store.
	 *
	 * @param alias the alias of the key
	 * @return the key as Base64 PKCS#8
	 * @throws CryptoException if the key cannot be read
	 */
	public String decodeKey(String alias) {
		try {
			return ConfigUtils.encodeBase64(store.getKey(alias, password).getEncoded());
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		}
	}

	/**
	 * Gets the key of the selected certificate.
	 *
	 * @return the key; empty when the certificate has none
	 */
	public KeyContainer getKey() {
		return keyHolder;
	}

	/**
	 * Loads the key of the selected certificate again.
	 */
	public void refresh() {
		keyHolder.reset();
		int index = certificates.indexOf(selected.data);
		String alias = index < 0 ? "" : (String) keyData.get(index);
		if (!alias.isEmpty())
			CertificateUtil.loadKey(keyHolder, decodeKey(alias));
	}
}
