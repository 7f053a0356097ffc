package QuavaTec;

import java.util.Vector;

/**
 * Certificates with their keys, one of which is selected.
 */
class CertificateBundle
{
	/** The certificates ({@link CertificateData}). */
	public Vector certificates = new Vector();

	/** The key of each certificate (Base64 PKCS#8, or empty). */
	public Vector keyData = new Vector();

	/** The selected certificate. */
	public CertificateInfo selected;

	/** The key of the selected certificate. */
	public KeyContainer key = new KeyContainer();
}
