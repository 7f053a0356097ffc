package QuavaTec;

/**
 * The parameters of a crypto algorithm.
 */
public interface CryptoParams {
}
