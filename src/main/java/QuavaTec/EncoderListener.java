package QuavaTec;

/**
 * Receives what an encoder produces.
 */
interface EncoderListener {
    /**
     * Called with data the encoder has taken in.
     *
     * @param buffer the data
     */
    void onData(byte[] buffer);

    /**
     * Called with encoded bytes to be written out as they are.
     *
     * @param buffer the encoded bytes
     */
    void writeDirect(byte[] buffer);

    /**
     * Called with a message of the encoder.
     *
     * @param messageId the message id
     * @param message   the message text
     */
    void onMessage(int messageId, String message);
}
