package QuavaTec;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * A certificate with its public key in a {@link KeyContainer}.
 */
class CertificateInfo
{
	/** The certificate. */
	public CertificateData data;

	/** The public key of the certificate. */
	public KeyContainer key;

	/**
	 * Takes a certificate and reads its public key.
	 *
	 * @param data the certificate
	 */
	public CertificateInfo(CertificateData data) {
		this.data = data;
		this.key = CertificateUtil.toKey(SubjectPublicKeyInfo.getInstance(data.certificate.getPublicKey().getEncoded()));
	}
}
