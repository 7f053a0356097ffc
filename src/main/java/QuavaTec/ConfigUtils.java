package QuavaTec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

/**
 * Configuration value utilities.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /**
     * @return the charset used when none is set: UTF-8
     */
    public static Charset defaultCharset() {
        return StandardCharsets.UTF_8;
    }

    /**
     * @param value   the value
     * @param pattern a pattern with '*' and '?' wildcards
     * @return true if the value matches the pattern, ignoring case
     */
    public static boolean matches(String value, String pattern) {
        return FilenameUtils.wildcardMatch(value, pattern, IOCase.INSENSITIVE);
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
