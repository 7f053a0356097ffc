package QuavaTec;

import java.security.cert.X509Certificate;

/**
 * The key material of a {@link CryptoCipher}.
 */
public class CipherConfig {

    /** The certificate that data is encrypted for and whose key verifies signatures. */
    public X509Certificate certificate;
}
