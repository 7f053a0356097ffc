package QuavaTec;

import java.util.Arrays;

/**
 * Byte array operations.
 */
public class ByteArrays {

    /**
     * Compares two arrays byte for byte; two nulls are equal.
     *
     * @param a the first array
     * @param b the second array
     * @return true if both hold the same bytes
     */
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
