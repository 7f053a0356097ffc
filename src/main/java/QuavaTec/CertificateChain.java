package QuavaTec;

import java.util.Vector;

/**
 * A chain of certificates, one of which is selected.
 */
class CertificateChain
{
	/** The certificates ({@link CertificateData}). */
	public Vector certificates = new Vector();

	/** The selected certificate. */
	public CertificateInfo selected;
}
