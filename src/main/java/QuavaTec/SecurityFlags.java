package QuavaTec;

/**
 * Switches for algorithms that may be turned off.
 */
public final class SecurityFlags {

    /** Whether SHA-1 may be used. */
    public static boolean sha1Allowed = true;

    private SecurityFlags() {
    }
}
