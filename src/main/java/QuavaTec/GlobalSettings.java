package QuavaTec;

/**
 * Settings that hold for the whole library.
 */
class GlobalSettings {
    /**
     * When true, keys are made only by the FIPS provider (BCFIPS).
     */
    public static boolean fipsMode = false;
}
