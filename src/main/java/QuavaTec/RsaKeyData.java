package QuavaTec;

/**
 * RSA key parameters, each an unsigned big-endian number; null when not known.
 */
class RsaKeyData {
    /** The modulus n. */
    public byte[] modulus;

    /** The public exponent e. */
    public byte[] publicExponent;

    /** The private exponent d. */
    public byte[] privateExponent;

    /** The prime p. */
    public byte[] primeP;

    /** The prime q. */
    public byte[] primeQ;

    /** d mod (p - 1). */
    public byte[] primeExponentP;

    /** d mod (q - 1). */
    public byte[] primeExponentQ;

    /** q^-1 mod p. */
    public byte[] crtCoefficient;
}
