package QuavaTec;

import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

/**
 * Text helpers used by the configuration and the Odoo client.
 */
public final class ConfigUtils
{
    private ConfigUtils()
    {
    }

    public static String asString(Object value)
    {
        return value == null ? null : value.toString();
    }

    public static boolean equals(String a, String b)
    {
        return Objects.equals(a, b);
    }

    public static boolean textEquals(String a, String b)
    {
        return equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b)
    {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    /**
     * Returns the charset used when none is set: UTF-8.
     */
    public static Charset defaultCharset()
    {
        return StandardCharsets.UTF_8;
    }

    /**
     * Tells if a value matches a pattern with '*' and '?' wildcards, ignoring case.
     */
    public static boolean matches(String value, String pattern)
    {
        return FilenameUtils.wildcardMatch(value, pattern, IOCase.INSENSITIVE);
    }

    public static boolean isNullOrEmpty(String value)
    {
        return isEmpty(value);
    }

    public static boolean isBlank(String value)
    {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Returns the value, or the fallback when the value is null.
     */
    public static String nvl(String value, String fallback)
    {
        return value != null ? value : fallback;
    }

    /**
     * Returns the value, or the default when the value is null or empty.
     */
    public static String orDefault(String value, String def)
    {
        return isEmpty(value) ? def : value;
    }

    public static String valueOrDefault(String value, String def)
    {
        return orDefault(value, def);
    }

    /**
     * Reads a boolean setting: true, yes, on or 1 (any case) is true; empty gives the default.
     */
    public static boolean getBoolean(String value, boolean def)
    {
        if (isEmpty(value)) {
            return def;
        }
        String v = value.trim().toLowerCase();
        return v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1");
    }

    /**
     * Reads an int, or the default when the text is empty or not a number.
     */
    public static int parseInt(String value, int def)
    {
        try {
            return isEmpty(value) ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int getInt(String value, int def)
    {
        return parseInt(value, def);
    }

    public static boolean isInteger(String value)
    {
        return value != null && value.matches("-?\\d+");
    }

    public static String toText(int value)
    {
        return Integer.toString(value);
    }

    /**
     * Describes an exception by its message, or by its class name when it has none.
     */
    public static String describe(Exception e)
    {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }

    /**
     * Splits text at each separator.
     *
     * @param trim trim each part
     * @param skipEmpty leave out empty parts
     */
    public static String[] split(String text, boolean trim, String separator, boolean skipEmpty)
    {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = text.substring(start, end < 0 ? text.length() : end);
            part = trim ? part.trim() : part;
            if (!(skipEmpty && part.isEmpty())) {
                parts.add(part);
            }
            if (end < 0) {
                return parts.toArray(new String[0]);
            }
            start = end + separator.length();
        }
    }

    public static String[] split(String text, boolean trim, char separator)
    {
        return split(text, trim, String.valueOf(separator), false);
    }

    public static String[] split(String text, String separator)
    {
        return split(text, false, separator, false);
    }

    /**
     * Joins the parts from index {@code from} (inclusive) to {@code to} (exclusive).
     */
    public static String join(String separator, String[] parts, int from, int to, boolean skipEmpty)
    {
        ArrayList<String> list = new ArrayList<>();
        for (int i = Math.max(from, 0); i < Math.min(to, parts.length); i++) {
            if (!(skipEmpty && isEmpty(parts[i]))) {
                list.add(parts[i]);
            }
        }
        return String.join(separator, list);
    }

    public static void sortArray(String[] values)
    {
        Arrays.sort(values);
    }

    public static String encodeBase64(byte[] data)
    {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Decodes a Base64 key specification. */
    public static byte[] decodeKey(String spec)
    {
        return Base64.getDecoder().decode(spec.trim());
    }

    /** Turns a salt into 256-bit key material: its SHA-256 hash. */
    public static byte[] toKeyBytes(byte[] salt)
    {
        try {
            return MessageDigest.getInstance("SHA-256").digest(salt);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        }
    }

    /** Escapes text for XML character data. */
    public static String escapeText(String value)
    {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Escapes text for XML content and attributes. */
    public static String escapeXml(String value)
    {
        StringBuilder sb = new StringBuilder();
        appendEscaped(value, true, sb);
        return sb.toString();
    }

    /**
     * Appends text escaped for XML (xml true) or for the inside of a JSON string.
     */
    public static void appendEscaped(String value, boolean xml, StringBuilder out)
    {
        if (value == null) {
            return;
        }
        for (char c : value.toCharArray()) {
            if (xml) {
                switch (c) {
                    case '&' -> out.append("&amp;");
                    case '<' -> out.append("&lt;");
                    case '>' -> out.append("&gt;");
                    case '"' -> out.append("&quot;");
                    case '\'' -> out.append("&apos;");
                    default -> out.append(c);
                }
            } else if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c == '\n') {
                out.append("\\n");
            } else if (c == '\r') {
                out.append("\\r");
            } else if (c == '\t') {
                out.append("\\t");
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int)c));
            } else {
                out.append(c);
            }
        }
    }

    /**
     * Reads a boolean: a Boolean as is, else the text as {@link #getBoolean}.
     */
    public static boolean toBoolean(Object value, boolean def)
    {
        return value instanceof Boolean ? (Boolean) value : getBoolean(asString(value), def);
    }

    /**
     * Reads an int: a Number as is, else the text as {@link #parseInt}.
     */
    public static int toInt(Object value, int def)
    {
        return value instanceof Number ? ((Number) value).intValue() : parseInt(asString(value), def);
    }

    /** URL-encodes the text as UTF-8 form data. */
    public static String urlEncode(String value)
    {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Splits a query string "a=1&b=2" into its names and values, in order.
     * A pair without '=' gets an empty value.
     */
    public static void splitQuery(String query, Vector names, Vector values)
    {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            names.add(eq < 0 ? pair : pair.substring(0, eq));
            values.add(eq < 0 ? "" : pair.substring(eq + 1));
        }
    }

    /**
     * Rounds a binary floating point value to the nearest 16-digit decimal, as sent to
     * servers that keep decimal amounts.
     */
    public static Double toDecimal(double value)
    {
        return new BigDecimal(value).round(MathContext.DECIMAL64).doubleValue();
    }

    public static String[] split(String text, char separator)
    {
        return split(text, String.valueOf(separator));
    }

    public static String[] splitOn(String text, String separator)
    {
        return split(text, separator);
    }

    public static boolean parseBoolean(String value, boolean def)
    {
        return getBoolean(value, def);
    }

    /**
     * @return "true" or "false" for a boolean setting; empty is false
     */
    public static String normalizeBoolean(String value)
    {
        return booleanToString(getBoolean(value, false));
    }

    public static String booleanToString(boolean value)
    {
        return value ? "true" : "false";
    }

    public static <T> void sort(T[] values, Comparator<? super T> order)
    {
        Arrays.sort(values, order);
    }

    /**
     * Reads a version "major.minor" (such as 17.0 or saas~18.2) as a number.
     *
     * @param configured a version set by the user, which takes the place of the server's
     * @return the version, or the default when there is none
     */
    public static float parseVersion(String version, float def, String configured)
    {
        Matcher m = Pattern.compile("(\\d+)(\\.\\d+)?").matcher(orDefault(configured, orDefault(version, "")));
        return m.find() ? Float.parseFloat(m.group()) : def;
    }

    public static String defaultIfNull(String value, String def)
    {
        return nvl(value, def);
    }

    public static String valueOr(String value, String def)
    {
        return orDefault(value, def);
    }

    public static boolean contains(String[] values, String value, boolean ignoreCase)
    {
        for (String v : values) {
            if (ignoreCase ? equalsIgnoreCase(v, value) : equals(v, value)) {
                return true;
            }
        }
        return false;
    }

    public static String getMessage(Exception e)
    {
        return describe(e);
    }

    /**
     * Copies the columns of one row into another.
     *
     * @param replace replace the columns the target already has
     */
    public static void copyRow(JsonObject from, JsonObject to, boolean replace)
    {
        for (String name : from.getNames()) {
            if (replace || to.getString(name) == null) {
                to.put(name, from.getString(name));
            }
        }
    }
}
