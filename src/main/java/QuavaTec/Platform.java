package QuavaTec;

/**
 * The runtime the library runs on.
 */
public final class Platform {
    public static final int JVM = 0;
    public static final int ANDROID = 1;

    /**
     * The runtime code: ANDROID when the vendor is the Android project, else JVM.
     */
    public static final int runtime = System.getProperty("java.vendor", "").contains("Android") ? ANDROID : JVM;

    private Platform() {
    }

    /**
     * @param name part of an operating system name, e.g. "windows"
     * @return true if the operating system name contains it, ignoring case
     */
    public static boolean isOs(String name) {
        return System.getProperty("os.name", "").toLowerCase().contains(name.toLowerCase());
    }
}
