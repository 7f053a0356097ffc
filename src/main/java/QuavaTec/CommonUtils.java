package QuavaTec;

/**
 * Small string and platform utilities.
 */
public final class CommonUtils {
    /** Encoding format number of Base64. */
    public static final int BASE64 = 1;

    private CommonUtils() {
    }

    /**
     * @return the value, or "" for null
     */
    public static String sanitize(String value) {
        return value == null ? "" : value;
    }

    /**
     * @param runtime a Platform runtime code
     * @return false where features that need a desktop JVM are missing (Android)
     */
    public static boolean isSupported(int runtime) {
        return runtime != Platform.ANDROID;
    }

    /**
     * Encodes the UTF-8 bytes of a string.
     *
     * @param format the encoding format, BASE64
     * @param value  the string to encode
     * @return the encoded text
     */
    public static String encode(int format, String value) {
        if (format != BASE64) {
            throw new IllegalArgumentException("Unsupported encoding format: " + format);
        }
        return ConfigUtils.encodeBase64(CoreUtils.toBytes(sanitize(value)));
    }
}
