package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for configuration values.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** True for null or empty text. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Null-safe comparison. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Null-safe comparison that ignores case. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The value, or the fallback when the value is null. */
    public static String nvl(String value, String fallback) {
        return value != null ? value : fallback;
    }

    /**
     * Splits text on a separator. Null or empty text gives an empty array.
     *
     * @param trim whether each part is trimmed
     */
    public static String[] split(String value, boolean trim, char separator) {
        List<String> parts = new ArrayList<String>();
        if (isNullOrEmpty(value)) {
            return new String[0];
        }
        int start = 0;
        for (int i = 0; i <= value.length(); i++) {
            if (i == value.length() || value.charAt(i) == separator) {
                String part = value.substring(start, i);
                parts.add(trim ? part.trim() : part);
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }
}
