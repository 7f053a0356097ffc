package QuavaTec;

/**
 * Secure random byte arrays, drawn from a shared {@link RandomSource}.
 */
public final class RandomBytes {

    private static final RandomSource SOURCE = new RandomSource();

    private RandomBytes() {
    }

    /**
     * Makes an array of secure random bytes.
     *
     * @param n the number of bytes
     * @return the bytes
     */
    public static byte[] next(int n) {
        byte[] out = new byte[n];
        SOURCE.nextBytes(out);
        return out;
    }
}
