package QuavaTec;

/**
 * Receives the events of reliable-UDP connections, each with the alias of its connection.
 */
public interface RudpListener
{
    /** A datagram that carries no connection packet. */
    void onData(byte[] data, String address, int port);

    void onSocketError(String alias, int code, String message);

    /** The peer refused the connection. */
    void onConnectionError(String alias, String error);

    void onConnected(String alias);

    void onTimeout(String alias, String message);

    /** A packet could not be decoded. */
    void onConversionError(String alias, int code, String message);

    void onConnectionReset(String alias, int code, String message);

    /** Data from the peer. */
    void onReceive(String alias, byte[] data);

    /** Data was to be sent on a connection that is not connected. */
    void onNotConnected(String alias, int code, String message);

    void onPeerClosed(String alias);
}
