package QuavaTec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * Stand-in for the server of the reliable-UDP (RUDP) engine. It listens on a UDP port of the
 * loopback interface and, on each tick, hands the datagrams that have arrived to the connection
 * of their sender (key "address:port"). A CONNECT packet from a new sender is checked with
 * checkAccept, then a connection is created, answered and reported with onConnected. The
 * engine's reliability layer is left out (see UdpConnectionBase).
 */
public class RudpServer implements RudpListener
{
    private static final Logger LOG = Logger.getLogger(RudpServer.class.getName());

    protected final Object lock;

    private DatagramSocket socket;

    private final Hashtable<String, RudpConnection> connections = new Hashtable<>();

    /**
     * @param socket the DatagramSocket to serve on, or null to open one in listen
     * @param lock   the lock the connections are handled under
     */
    public RudpServer(Object socket, Object lock)
    {
        this.socket = (DatagramSocket) socket;
        this.lock = lock;
    }

    /**
     * Starts the server: binds a UDP port on the loopback interface unless a socket was given,
     * and starts a daemon thread that ticks it while the socket is open.
     *
     * @param port the port, 0 for any free one
     * @return the port listened on
     */
    public int listen(int port) throws ChecksumException
    {
        try
        {
            if (socket == null)
            {
                socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
            }
            socket.setSoTimeout(1);
            Thread ticker = new Thread(() -> {
                for (int t = 0; !socket.isClosed(); t++)
                {
                    tick(t);
                }
            }, "RudpServer");
            ticker.setDaemon(true);
            ticker.start();
            return socket.getLocalPort();
        }
        catch (IOException ex)
        {
            throw new ChecksumException(ex);
        }
    }

    protected RudpConnection createConnection(String key)
    {
        return new RudpConnection(null, null, this, key);
    }

    /**
     * Accepts the peers that speak this version.
     */
    public void checkAccept(String key, int version, boolean[] accept)
    {
        accept[0] = version == UdpConnectionBase.VERSION;
    }

    /**
     * A connection was made; info is the peer's address.
     */
    public void onConnected(String key, int version, String info)
    {
    }

    public RudpConnection getConnection(String key)
    {
        return connections.get(key);
    }

    public Hashtable getConnections()
    {
        return connections;
    }

    /**
     * Closes a connection and forgets it.
     */
    public void removeConnection(String key)
    {
        RudpConnection conn = connections.remove(key);
        if (conn != null)
        {
            conn.close();
        }
    }

    /**
     * Handles the datagrams that have arrived.
     */
    void tick(int t) throws ChecksumException
    {
        if (socket == null)
        {
            return;
        }
        byte[] buf = new byte[65507];
        synchronized (lock)
        {
            while (true)
            {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try
                {
                    socket.receive(p);
                }
                catch (SocketTimeoutException ex)
                {
                    return;
                }
                catch (IOException ex)
                {
                    reportError(3, ex.getMessage());
                    return;
                }
                dispatch((InetSocketAddress) p.getSocketAddress(), Arrays.copyOf(buf, p.getLength()));
            }
        }
    }

    private void dispatch(InetSocketAddress from, byte[] packet) throws ChecksumException
    {
        String key = from.getAddress().getHostAddress() + ":" + from.getPort();
        RudpConnection conn = connections.get(key);
        if (conn != null)
        {
            conn.process(packet);
            return;
        }
        if (packet.length < 2 || packet[0] != UdpConnectionBase.CONNECT)
        {
            onData(packet, from.getAddress().getHostAddress(), from.getPort());
            return;
        }
        boolean[] accept = { false };
        checkAccept(key, packet[1], accept);
        if (!accept[0])
        {
            try
            {
                UdpConnectionBase.send(socket, from, UdpConnectionBase.REFUSE, "Connection refused.".getBytes(StandardCharsets.UTF_8));
            }
            catch (IOException ex)
            {
                reportError(3, ex.getMessage());
            }
            return;
        }
        conn = createConnection(key);
        conn.attach(socket, from);
        conn.setAddress(key);
        connections.put(key, conn);
        conn.accept();
    }

    void reportError(int code, String message)
    {
        LOG.warning("RUDP error " + code + ": " + message);
    }

    /** Datagrams from peers without a connection are dropped. */
    public void onData(byte[] data, String address, int port)
    {
    }

    public void onSocketError(String alias, int code, String message)
    {
        reportError(code, alias + ": " + message);
    }

    public void onConnectionError(String alias, String error)
    {
        reportError(0, alias + ": " + error);
    }

    public void onConnected(String alias)
    {
        onConnected(alias, UdpConnectionBase.VERSION, getConnection(alias).getRemoteAddress());
    }

    public void onTimeout(String alias, String message)
    {
        removeConnection(alias);
    }

    public void onConversionError(String alias, int code, String message)
    {
        reportError(code, alias + ": " + message);
    }

    public void onConnectionReset(String alias, int code, String message)
    {
        removeConnection(alias);
    }

    /** Data is left to the connections. */
    public void onReceive(String alias, byte[] data)
    {
    }

    public void onNotConnected(String alias, int code, String message)
    {
        reportError(code, alias + ": " + message);
    }

    public void onPeerClosed(String alias)
    {
        removeConnection(alias);
    }
}
