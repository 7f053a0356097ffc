package QuavaTec;

/**
 * An authenticated encryption or decryption, with its tag.
 */
public interface AeadCipher extends CryptoTransform {

    /**
     * Gets the tag: the one computed when encrypting, the expected one when decrypting.
     *
     * @return the tag
     */
    byte[] getTag();

    /**
     * Sets the expected tag.
     *
     * @param tag the tag
     */
    void setTag(byte[] tag);
}
