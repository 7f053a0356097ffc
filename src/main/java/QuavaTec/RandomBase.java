package QuavaTec;

/**
 * A source of random bytes.
 */
public abstract class RandomBase {

    /**
     * Fills an array with random bytes.
     *
     * @param out the array
     */
    public abstract void nextBytes(byte[] out);
}
