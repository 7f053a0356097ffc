package QuavaTec;

/**
 * A range of legal sizes in bits: from the minimum to the maximum in steps.
 * A step of 0 allows the minimum only.
 */
public class SizeRange {

    private final int minBits;
    private final int maxBits;
    private final int stepBits;

    /**
     * Creates a range.
     *
     * @param minBits the smallest size
     * @param maxBits the largest size
     * @param stepBits the step between sizes
     */
    public SizeRange(int minBits, int maxBits, int stepBits) {
        this.minBits = minBits;
        this.maxBits = maxBits;
        this.stepBits = stepBits;
    }

    /**
     * Tells whether a size is in one of the ranges.
     *
     * @param ranges the ranges
     * @param bits the size
     * @return true if a range holds the size
     */
    public static boolean isLegal(SizeRange[] ranges, int bits) {
        for (SizeRange r : ranges) {
            if (bits == r.minBits || (r.stepBits > 0 && bits > r.minBits && bits <= r.maxBits
                    && (bits - r.minBits) % r.stepBits == 0)) {
                return true;
            }
        }
        return false;
    }
}
