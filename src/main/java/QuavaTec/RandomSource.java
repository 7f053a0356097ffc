package QuavaTec;

import java.security.SecureRandom;

/** Random byte source backed by the platform SecureRandom.
 */
public class RandomSource extends RandomBase {


    /** The randomizer. */
    private SecureRandom randomizer = null;

    @Override
    public void nextBytes(byte[] out) {
        randomizer.nextBytes(out);
    }

    /**
     * Instantiates a new random source.
     */
    public RandomSource() {
        randomizer = new SecureRandom();
    }


}
