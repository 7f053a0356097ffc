package QuavaTec;

/**
 * An encryption or decryption made by a cipher algorithm object.
 */
public interface CryptoTransform {

    /**
     * Encrypts or decrypts data.
     *
     * @param data the input
     * @param offset the start of the input
     * @param length the length of the input
     * @return the output
     * @throws Exception when the data cannot be transformed
     */
    byte[] transform(byte[] data, int offset, int length) throws Exception;
}
