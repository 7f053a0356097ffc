package QuavaTec;

/**
 * DSA key parameters, each an unsigned big-endian number; null when not known.
 */
class DsaKeyData {
    /** The prime p. */
    public byte[] prime;

    /** The subprime q. */
    public byte[] subprime;

    /** The base g. */
    public byte[] base;

    /** The public value y. */
    public byte[] publicValue;

    /** The private value x. */
    public byte[] privateValue;

    /** The cofactor j. */
    public byte[] cofactor;

    /** The seed the domain parameters were made from. */
    public byte[] seed;

    /** The counter the domain parameters were made with. */
    public int counter;
}
