package QuavaTec;

import java.util.Hashtable;

/***
 * ProxyServer opens a forwarding connection to a local port for each incoming connection and pumps the data between
 * them.
 */
public class ProxyServer extends RudpServer {
    /***
     * Simply pass through initializer of the base server
     * 
     * @param n port to forward to
     */
    public ProxyServer(int n) {
        super(null, new Object());
        port = n;
    }

    private int port = 0;

    private String host = "localhost";

    /***
     * Creates the forwarding connection for a key.
     * 
     * @param ky The key of this connection instance
     */
    @Override
    protected RudpConnection createConnection(String ky) {
        return new ForwardConnection(null, lock, this, ky);
    }

    @Override
    public void checkAccept(String ky, int ve, boolean[] rv) {
        rv[0] = true;
    }

    /**
     * Connects the forwarding side once a connection has been made.
     *
     * @param ky the ky
     * @param ve the ve
     * @param rv the rv
     */
    @Override
    public void onConnected(String ky, int ve, String rv) {
        ForwardConnection conn = (ForwardConnection) getConnection(ky);
        try {
            conn.connect(host, port);
            conn.setReceiving(false);
        } catch (ChecksumException ex) {
            reportError(ex.getCode(), "Error when creating forwarding connection: " + ChecksumException.describe(ex));
            // Drop the incoming connection as well
            removeConnection(ky);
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
            KeyIterator en = KeyStoreUtil.keys((Hashtable) getConnections().clone());
            while (en.hasNext()) {
                Object ky = en.next();
                ForwardConnection conn = (ForwardConnection) getConnections().get(ky);
                try {
                    conn.pump();
                } catch (Exception ex) {
                    try {
                        removeConnection(conn.getKey());
                    } catch (Exception ex2) {
                    }
                } finally {
                    if (!conn.isClosed()) {
                        if (!conn.isSourceOpen()) {
                            try {
                                    if (conn.isDrained()) {
                                        conn.close();
                                    }
                            } catch (Exception ex3) {
                            }
                        }
                        if (!conn.isActive()) {
                            try {
                                removeConnection(conn.getKey());
                            } catch (Exception ex4) {
                            }
                        }
                    }
                }
            }
        }
    }
}
