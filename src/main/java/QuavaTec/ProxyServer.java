package QuavaTec;

import java.util.Hashtable;
import java.util.Iterator;

/***
 * ProxyServer opens a forwarding connection to a local port for each incoming connection and pumps the data between
 * them.
 */
public class ProxyServer extends RudpServer {
    /***
     * Simply pass through initializer of the base server
     * 
     * @param port port to forward to
     */
    public ProxyServer(int port) {
        super(null, new Object());
        this.port = port;
    }

    private int port = 0;

    private String host = "localhost";

    /***
     * Creates the forwarding connection for a key.
     * 
     * @param key The key of this connection instance
     */
    @Override
    protected RudpConnection createConnection(String key) {
        return new ForwardConnection(null, lock, this, key);
    }

    @Override
    public void checkAccept(String key, int version, boolean[] accept) {
        // Every incoming connection is accepted.
        accept[0] = true;
    }

    /**
     * Connects the forwarding side once a connection has been made.
     *
     * @param key the key of the connection
     * @param version the version of the peer
     * @param info the address of the peer
     */
    @Override
    public void onConnected(String key, int version, String info) {
        ForwardConnection conn = (ForwardConnection) getConnection(key);
        try {
            // The forward side opens to host and port before receiving is switched off.
            conn.connect(host, port);
            conn.setReceiving(false);
        } catch (ChecksumException ex) {
            reportError(ex.getCode(), "Error when creating forwarding connection: " + ChecksumException.describe(ex));
            // Drop the incoming connection as well
            removeConnection(key);
        }
    }

    /**
     * The busy indicator
     */
    private boolean busy = false;

    /**
     * We also pump the connections here
     *
     * @param t the t
     * @throws ChecksumException the local exception
     */
    @Override
    void tick(int t) throws ChecksumException {
        super.tick(t);
        // Do not reenter while pumping
        if (busy) return;
        busy = true;
        try {
            pumpConnections();
        } finally {
            busy = false;
        }
    }

    private void pumpConnections() {
        synchronized (this.lock) {
            // Iterating over a clone lets removeConnection change the table during the loop.
            Iterator<Object> en = KeyStoreUtil.keys((Hashtable) getConnections().clone());
            while (en.hasNext()) {
                Object key = en.next();
                ForwardConnection conn = (ForwardConnection) getConnections().get(key);
                try {
                    // A failing pump drops the connection; the finally block still inspects it
                    // afterwards.
                    conn.pump();
                } catch (Exception ex) {
                    try {
                        removeConnection(conn.getKey());
                    } catch (Exception ignored) {
                    }
                } finally {
                    // A connection whose source has closed is closed once drained, and one that is
                    // no longer active is removed. Errors here are swallowed, so one connection
                    // cannot stop the loop.
                    if (!conn.isClosed()) {
                        if (!conn.isSourceOpen()) {
                            try {
                                    if (conn.isDrained()) {
                                        conn.close();
                                    }
                            } catch (Exception ignored) {
                            }
                        }
                        if (!conn.isActive()) {
                            try {
                                removeConnection(conn.getKey());
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}
