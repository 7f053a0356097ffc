package QuavaTec;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/**
 * A parsed X.509 certificate.
 */
class CertificateData
{
	/** The certificate. */
	public final X509Certificate certificate;

	/**
	 * Parses a DER-encoded certificate.
	 *
	 * @param encoded the DER bytes
	 * @throws CryptoException if the bytes are not a certificate
	 */
	public CertificateData(byte[] encoded) {
		try {
			certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(encoded));
		} catch (CertificateException e) {
			throw new CryptoException(280, "Invalid certificate: " + CryptoException.getErrorMessage(e));
		}
	}

	/**
	 * Wraps a certificate.
	 *
	 * @param certificate the certificate
	 */
	public CertificateData(X509Certificate certificate) {
		this.certificate = certificate;
	}

	/**
	 * Gets the subject.
	 *
	 * @return the subject distinguished name (RFC 2253)
	 */
	public String getSubject() {
		return certificate.getSubjectX500Principal().getName(X500Principal.RFC2253);
	}
}
