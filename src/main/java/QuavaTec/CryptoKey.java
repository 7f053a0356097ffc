package QuavaTec;

/**
 * A key of a crypto algorithm.
 */
public interface CryptoKey {
}
