package QuavaTec;

/**
 * One entry of a {@link KeyRingHolder}; exactly one of its fields is set.
 */
class KeyRingEntry
{
	/** An X.509 store (PKCS#12) with its certificates and keys. */
	public CertificateStore store;

	/** A certificate paired with its private key. */
	public CertificateWithKey keyPair;

	/** A chain of certificates. */
	public CertificateChain chain;

	/** A single certificate. */
	public CertificateInfo certificate;

	/** A bare key. */
	public KeyContainer key;

	/** A certificate with a key from another source. */
	public CertificateWithKey alternate;

	/** A bundle of certificates with their keys. */
	public CertificateBundle bundle;
}
