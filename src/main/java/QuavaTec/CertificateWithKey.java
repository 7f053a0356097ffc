package QuavaTec;

/**
 * A certificate and its private key.
 */
class CertificateWithKey
{
	/** The private key. */
	public KeyContainer key;

	/** The certificate. */
	public CertificateInfo certificate;
}
