package QuavaTec;

import java.nio.charset.StandardCharsets;

/**
 * Text and byte helpers of the core classes.
 */
public final class CoreUtils {

    private CoreUtils() {
    }

    /**
     * Compares two strings ignoring case; two nulls are equal.
     *
     * @param a the first string
     * @param b the second string
     * @return true if they are equal ignoring case
     */
    public static boolean textEquals(String a, String b) {
        return ConfigUtils.equalsIgnoreCase(a, b);
    }

    /**
     * Tells whether a string is null or empty.
     *
     * @param s the string
     * @return true if null or empty
     */
    public static boolean isEmpty(String s) {
        return ConfigUtils.isEmpty(s);
    }

    /**
     * Encodes a string as UTF-8.
     *
     * @param s the string
     * @return the bytes
     */
    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Copies a part of an array.
     *
     * @param data the array
     * @param offset the start of the part
     * @param length the length of the part
     * @return a new array with the part
     */
    public static byte[] slice(byte[] data, int offset, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, offset, part, 0, length);
        return part;
    }
}
