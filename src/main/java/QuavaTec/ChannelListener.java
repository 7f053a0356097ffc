package QuavaTec;

/**
 * Receives the decrypted data and the alerts of a TLS channel.
 */
abstract class ChannelListener {
    /**
     * @param connection      the channel's connection; not kept, as no listener reads it
     * @param handshakeResult the result of the channel's handshake; not kept either
     */
    ChannelListener(Object connection, Object handshakeResult) {
    }

    /** A fatal alert. */
    public abstract void onError(int alertLevel, String tlsError);

    /** Decrypted application data. */
    public abstract void onData(byte[] b);

    /** A warning alert. */
    public abstract void onWarning(int alertLevel, String tlsWarning);
}
