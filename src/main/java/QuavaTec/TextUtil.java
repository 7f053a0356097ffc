package QuavaTec;

import java.nio.charset.StandardCharsets;

/**
 * Text functions.
 */
final class TextUtil {

    private TextUtil() {
    }

    /**
     * Decodes UTF-8 bytes as text.
     *
     * @param data the bytes
     * @return the text
     */
    public static String toText(byte[] data) {
        return toText(data, 0, data.length);
    }

    /**
     * Decodes a part of a byte array (UTF-8) as text.
     *
     * @param data   the bytes
     * @param offset the first byte
     * @param length the number of bytes
     * @return the text
     */
    public static String toText(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String s) {
        return ConfigUtils.isEmpty(s);
    }

    /**
     * @return the characters from begin up to, not including, end
     */
    public static String substring(String s, int begin, int end) {
        return s.substring(begin, end);
    }

    /**
     * @return the characters from begin to the end
     */
    public static String substring(String s, int begin) {
        return s.substring(begin);
    }
}
