package QuavaTec;

/**
 * The MySQL UTC date and time functions.
 */
public final class UtcDateFunctions {

    private UtcDateFunctions() {
    }

    /** True for UTC_DATE, UTC_TIME and UTC_TIMESTAMP, in any case. */
    public static boolean isUtcDateFunction(String name) {
        return "UTC_DATE".equalsIgnoreCase(name) || "UTC_TIME".equalsIgnoreCase(name)
                || "UTC_TIMESTAMP".equalsIgnoreCase(name);
    }
}
