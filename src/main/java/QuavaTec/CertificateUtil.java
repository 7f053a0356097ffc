package QuavaTec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.util.BigIntegers;

/**
 * Reads certificates and keys (PEM, Base64, DER, PKCS#7, PKCS#12, PKCS#8 and
 * X.509 public keys) into key ring entries, and finds certificates by subject.
 */
final class CertificateUtil
{
	private static final Pattern PEM_BLOCK = Pattern.compile("-----BEGIN ([A-Z0-9 ]+)-----[^-]*-----END \\1-----");

	private CertificateUtil() {
	}

	/**
	 * Reads certificates and keys into entries of a key ring. PEM text may hold
	 * several blocks; a block that cannot be read is skipped and its offset is
	 * given in errorOffset. Other data is DER (certificates, PKCS#7, PKCS#12,
	 * PKCS#8 or an X.509 public key), Base64 encoded when decodeBase64 is set.
	 *
	 * @param holder receives the entries
	 * @param data the data
	 * @param decodeBase64 true to take text that is all Base64 as encoded data
	 * @param password the password of a PKCS#12 store
	 * @param out receives the text of the data when it is PEM or Base64
	 * @param detectedBase64 set to true when the data was Base64
	 * @param errorOffset set to the offset of the first unreadable PEM block, or -1
	 * @throws CryptoException (280) if nothing could be read
	 */
	public static void parse(KeyRingHolder holder, byte[] data, boolean decodeBase64, String password, TextBuffer out,
			boolean[] detectedBase64, int[] errorOffset) {
		String text = new String(data, StandardCharsets.ISO_8859_1);
		Matcher block = PEM_BLOCK.matcher(text);
		errorOffset[0] = -1;
		out.clear();
		if (block.find()) {
			out.set(text);
			boolean found = false;
			do {
				try {
					parsePem(holder, block.group());
					found = true;
				} catch (CryptoException | IOException | IllegalArgumentException e) {
					if (errorOffset[0] < 0)
						errorOffset[0] = block.start();
				}
			} while (block.find());
			if (!found)
				throw new CryptoException(280, "No certificate or key could be read.");
			return;
		}

		if (decodeBase64 && text.matches("[A-Za-z0-9+/=\\s]+")) {
			detectedBase64[0] = true;
			out.set(text);
			data = Codec.decode(text);
		}
		parseBinary(holder, data, password);
	}

	private static void parsePem(KeyRingHolder holder, String pem) throws IOException {
		Object item = new PEMParser(new StringReader(pem)).readObject();
		if (item instanceof X509CertificateHolder) {
			addCertificate(holder, new CertificateData(((X509CertificateHolder) item).getEncoded()));
		} else if (item instanceof PEMKeyPair) {
			holder.addKey(toKey(((PEMKeyPair) item).getPrivateKeyInfo()));
		} else if (item instanceof PrivateKeyInfo || item instanceof SubjectPublicKeyInfo) {
			KeyContainer key = toKey(item);
			if (item instanceof SubjectPublicKeyInfo)
				key.setPublicKeyPemBody(((SubjectPublicKeyInfo) item).getEncoded());
			holder.addKey(key);
		} else {
			throw new CryptoException(280, "Unsupported PEM block.");
		}
	}

	private static void parseBinary(KeyRingHolder holder, byte[] data, String password) {
		try {
			Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509")
					.generateCertificates(new ByteArrayInputStream(data));
			if (certs.size() == 1) {
				addCertificate(holder, new CertificateData((X509Certificate) certs.iterator().next()));
				return;
			} else if (certs.size() > 1) {
				KeyRingEntry entry = new KeyRingEntry();
				entry.chain = new CertificateChain();
				for (Certificate cert : certs)
					entry.chain.certificates.add(new CertificateData((X509Certificate) cert));
				entry.chain.selected = new CertificateInfo((CertificateData) entry.chain.certificates.get(0));
				holder.addEntry(entry);
				return;
			}
		} catch (Exception e) {
			// not certificates
		}
		try {
			char[] secret = password == null ? new char[0] : password.toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(new ByteArrayInputStream(data), secret);
			KeyRingEntry entry = new KeyRingEntry();
			entry.store = new CertificateStore(store, secret);
			holder.addEntry(entry);
			return;
		} catch (Exception e) {
			// not a PKCS#12 store
		}
		try {
			holder.addKey(toKey(PrivateKeyInfo.getInstance(data)));
		} catch (RuntimeException e) {
			try {
				holder.addKey(toKey(SubjectPublicKeyInfo.getInstance(data)));
			} catch (RuntimeException e2) {
				throw new CryptoException(280, "Unknown certificate or key format.");
			}
		}
	}

	private static void addCertificate(KeyRingHolder holder, CertificateData data) {
		KeyRingEntry entry = new KeyRingEntry();
		entry.certificate = new CertificateInfo(data);
		holder.addEntry(entry);
	}

	/**
	 * Finds a certificate by subject: first one whose subject is the given
	 * distinguished name, else one whose subject contains the given text
	 * (ignoring case).
	 *
	 * @param items the certificates ({@link CertificateData}); null items are skipped
	 * @param subject the subject
	 * @return the index of the certificate, or -1 if none matches
	 */
	public static int findBySubject(Vector items, String subject) {
		X500Principal name = null;
		try {
			name = new X500Principal(subject);
		} catch (IllegalArgumentException e) {
			// not a distinguished name
		}
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.size(); i++) {
				CertificateData item = (CertificateData) items.get(i);
				if (item != null && (pass == 0 ? item.certificate.getSubjectX500Principal().equals(name)
						: item.getSubject().toLowerCase().contains(subject.toLowerCase())))
					return i;
			}
		}
		return -1;
	}

	/**
	 * Loads a private key into a container, replacing what it held.
	 *
	 * @param key the container
	 * @param data the key as Base64 PKCS#8
	 * @throws CryptoException if the key cannot be read
	 */
	public static void loadKey(KeyContainer key, String data) {
		key.reset();
		toKey(PrivateKeyInfo.getInstance(Codec.decode(data)), key);
	}

	/**
	 * Reads a certificate from PEM text or from its Base64 body.
	 *
	 * @param text the PEM text or Base64
	 * @param label the PEM label, such as "CERTIFICATE"
	 * @return the certificate
	 */
	public static CertificateData decodePem(String text, String label) {
		return new CertificateData(Codec.decode(
				text.replace("-----BEGIN " + label + "-----", "").replace("-----END " + label + "-----", "")));
	}

	/**
	 * Reads a key (a PrivateKeyInfo or SubjectPublicKeyInfo) into a container.
	 * Numbers are kept unsigned, with the public values worked out from the
	 * private ones.
	 *
	 * @param info the key
	 * @return the container
	 * @throws CryptoException (280) if the key type is not supported
	 */
	public static KeyContainer toKey(Object info) {
		return toKey(info, new KeyContainer());
	}

	private static KeyContainer toKey(Object info, KeyContainer k) {
		AsymmetricKeyParameter p;
		try {
			p = info instanceof PrivateKeyInfo ? PrivateKeyFactory.createKey((PrivateKeyInfo) info)
					: PublicKeyFactory.createKey((SubjectPublicKeyInfo) info);
		} catch (IOException | RuntimeException e) {
			throw new CryptoException(280, "Cannot read the key: " + CryptoException.getErrorMessage(e));
		}
		if (p instanceof RSAPrivateCrtKeyParameters) {
			RSAPrivateCrtKeyParameters r = (RSAPrivateCrtKeyParameters) p;
			k.keyType = 1;
			k.rsaParams.modulus = unsigned(r.getModulus());
			k.rsaParams.publicExponent = unsigned(r.getPublicExponent());
			k.rsaParams.privateExponent = unsigned(r.getExponent());
			k.rsaParams.primeP = unsigned(r.getP());
			k.rsaParams.primeQ = unsigned(r.getQ());
			k.rsaParams.primeExponentP = unsigned(r.getDP());
			k.rsaParams.primeExponentQ = unsigned(r.getDQ());
			k.rsaParams.crtCoefficient = unsigned(r.getQInv());
		} else if (p instanceof RSAKeyParameters && !p.isPrivate()) {
			k.keyType = 1;
			k.rsaParams.modulus = unsigned(((RSAKeyParameters) p).getModulus());
			k.rsaParams.publicExponent = unsigned(((RSAKeyParameters) p).getExponent());
		} else if (p instanceof DSAKeyParameters) {
			DSAParameters d = ((DSAKeyParameters) p).getParameters();
			k.keyType = 2;
			k.dsaParams.prime = unsigned(d.getP());
			k.dsaParams.subprime = unsigned(d.getQ());
			k.dsaParams.base = unsigned(d.getG());
			if (p instanceof DSAPrivateKeyParameters) {
				BigInteger x = ((DSAPrivateKeyParameters) p).getX();
				k.dsaParams.privateValue = unsigned(x);
				k.dsaParams.publicValue = unsigned(d.getG().modPow(x, d.getP()));
			} else {
				k.dsaParams.publicValue = unsigned(((DSAPublicKeyParameters) p).getY());
			}
		} else if (p instanceof ECKeyParameters) {
			ECKeyParameters ec = (ECKeyParameters) p;
			ECPoint q;
			k.keyType = 3;
			if (p instanceof ECPrivateKeyParameters) {
				BigInteger d = ((ECPrivateKeyParameters) p).getD();
				k.ecParams.privateValue = unsigned(d);
				q = ec.getParameters().getG().multiply(d).normalize();
			} else {
				q = ((ECPublicKeyParameters) p).getQ().normalize();
			}
			k.ecParams.publicX = q.getAffineXCoord().getEncoded();
			k.ecParams.publicY = q.getAffineYCoord().getEncoded();
			if (ec.getParameters() instanceof ECNamedDomainParameters)
				k.ecParams.curveId = ((ECNamedDomainParameters) ec.getParameters()).getName().getId();
		} else if (p instanceof Ed25519PrivateKeyParameters || p instanceof Ed25519PublicKeyParameters) {
			k.keyType = 4;
			k.edParams.curve = 3;
			k.edParams.curveId = "Ed25519";
			if (p instanceof Ed25519PrivateKeyParameters) {
				k.edParams.privateKey = ((Ed25519PrivateKeyParameters) p).getEncoded();
				k.edParams.publicKey = ((Ed25519PrivateKeyParameters) p).generatePublicKey().getEncoded();
			} else {
				k.edParams.publicKey = ((Ed25519PublicKeyParameters) p).getEncoded();
			}
		} else {
			throw new CryptoException(280, "Unsupported key type.");
		}
		return k;
	}

	private static byte[] unsigned(BigInteger value) {
		return BigIntegers.asUnsignedByteArray(value);
	}
}
