package QuavaTec;

/**
 * The TLS version bits of a version mask and the JSSE protocol names they stand for.
 */
final class TlsProtocols {
    static final int[] masks = { 12, 48, 192, 768, 3072, 12288 };

    static final String[] names = { "SSLv2Hello", "SSLv3", "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3" };

    private TlsProtocols() {
    }
}
