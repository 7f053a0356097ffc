package QuavaTec;

/**
 * Receives the decrypted data and the alerts of a TLS channel.
 */
abstract class ChannelListener {
    protected final Object connection;
    protected final Object handshakeResult;

    /**
     * @param connection      the channel's connection
     * @param handshakeResult the result of the channel's handshake
     */
    ChannelListener(Object connection, Object handshakeResult) {
        this.connection = connection;
        this.handshakeResult = handshakeResult;
    }

    /** A fatal alert. */
    public abstract void onError(int alertLevel, String tlsError);

    /** Decrypted application data. */
    public abstract void onData(byte[] b);

    /** A warning alert. */
    public abstract void onWarning(int alertLevel, String tlsWarning);
}
