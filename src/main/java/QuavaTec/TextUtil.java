package QuavaTec;

/**
 * Text utilities.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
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
