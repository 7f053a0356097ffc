package QuavaTec;

/**
 * Shared constant values.
 */
final class Constants {

    private Constants() {
    }

    /** An empty byte array, the value of byte data that is not set. */
    public static final byte[] EMPTY_BYTES = new byte[0];
}
