package QuavaTec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the connection base of the reliable-UDP (RUDP) engine. It sends one datagram per
 * packet over UDP on the loopback interface, without the engine's reliability layer (no sequence
 * numbers, acknowledgements, retransmission or ordering). A packet is a type byte and a body:
 * CONNECT (version), ACCEPT, REFUSE (message), DATA (payload), FIN and RESET (code, message).
 */
public abstract class UdpConnectionBase
{
    static final byte CONNECT = 'C';
    static final byte ACCEPT = 'A';
    static final byte REFUSE = 'E';
    static final byte DATA = 'D';
    static final byte FIN = 'F';
    static final byte RESET = 'R';
    static final int VERSION = 1;

    private static final int NEW = 0, CONNECTING = 1, CONNECTED = 2, CLOSED = 3;

    protected String name;

    /** Milliseconds a connect request waits for its answer. */
    int connectTimeout = 5000;

    private DatagramSocket socket;
    private boolean ownSocket;
    private InetSocketAddress remote;
    private int state = NEW;
    private long deadline;

    /**
     * @param socket     the DatagramSocket to send on, or null
     * @param remoteAddr the InetSocketAddress of the peer, or null
     */
    public UdpConnectionBase(Object socket, Object remoteAddr)
    {
        attach((DatagramSocket) socket, (InetSocketAddress) remoteAddr);
    }

    void attach(DatagramSocket socket, InetSocketAddress remoteAddr)
    {
        this.socket = socket;
        this.remote = remoteAddr;
    }

    public String getRemoteAddress()
    {
        return remote == null ? null : remote.getAddress().getHostAddress();
    }

    public int getRemotePort()
    {
        return remote == null ? 0 : remote.getPort();
    }

    /**
     * Asks the peer for the connection; without a socket it opens its own on the loopback interface.
     */
    public void open() throws ChecksumException
    {
        try
        {
            if (socket == null)
            {
                socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                ownSocket = true;
            }
        }
        catch (IOException ex)
        {
            throw new ChecksumException(ex);
        }
        state = CONNECTING;
        deadline = System.currentTimeMillis() + connectTimeout;
        send(CONNECT, new byte[] { VERSION });
    }

    /**
     * Answers the peer's connect request.
     */
    void accept() throws ChecksumException
    {
        send(ACCEPT, new byte[0]);
        state = CONNECTED;
        connected(getRemoteAddress());
    }

    /**
     * Sends data to the peer.
     */
    public void send(byte[] data)
    {
        if (state != CONNECTED)
        {
            notConnected(1, "The connection is not connected.");
            return;
        }
        send(DATA, data);
    }

    /**
     * Tells a connected peer that the connection closes, and closes it.
     */
    public void close()
    {
        if (state == CONNECTED)
        {
            send(FIN, new byte[0]);
        }
        state = CLOSED;
        if (ownSocket)
        {
            socket.close();
        }
    }

    public boolean isClosed()
    {
        return state == CLOSED;
    }

    public boolean isActive()
    {
        return state == CONNECTING || state == CONNECTED;
    }

    /**
     * Handles the datagrams that reach the connection's own socket within waitMs, then gives up
     * a connect request that has had no answer in time.
     */
    public void poll(int waitMs)
    {
        byte[] buf = new byte[65507];
        try
        {
            socket.setSoTimeout(Math.max(1, waitMs));
            while (ownSocket && state != CLOSED)
            {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                process(Arrays.copyOf(buf, p.getLength()));
            }
        }
        catch (SocketTimeoutException ex)
        {
            // nothing more has arrived
        }
        catch (IOException ex)
        {
            socketError(3, ex.getMessage());
        }
        if (state == CONNECTING && System.currentTimeMillis() >= deadline)
        {
            close();
            timedOut("No answer to the connect request.");
        }
    }

    /**
     * Raises the event of a packet from the peer.
     */
    void process(byte[] packet) throws ChecksumException
    {
        if (packet.length == 0)
        {
            conversionError(2, "Empty packet.");
            return;
        }
        String text = new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8);
        switch (packet[0])
        {
            case ACCEPT:
                if (state == CONNECTING)
                {
                    connected(getRemoteAddress());
                }
                break;
            case REFUSE:
                close();
                connectionError(text);
                break;
            case DATA:
                if (state == CONNECTED)
                {
                    received(Arrays.copyOfRange(packet, 1, packet.length));
                }
                break;
            case FIN:
                state = CLOSED;
                close();
                peerClosed();
                break;
            case RESET:
                state = CLOSED;
                close();
                connectionReset("Connection reset by peer.", packet.length > 1 ? packet[1] : 0,
                        packet.length > 2 ? new String(packet, 2, packet.length - 2, StandardCharsets.UTF_8) : "");
                break;
            default:
                handleData(packet);
        }
    }

    private void send(byte type, byte[] body)
    {
        try
        {
            send(socket, remote, type, body);
        }
        catch (IOException ex)
        {
            socketError(3, ex.getMessage());
        }
    }

    static void send(DatagramSocket socket, SocketAddress to, byte type, byte[] body) throws IOException
    {
        byte[] p = new byte[body.length + 1];
        p[0] = type;
        System.arraycopy(body, 0, p, 1, body.length);
        socket.send(new DatagramPacket(p, p.length, to));
    }

    /**
     * The connection is made.
     */
    protected void connected(String remoteAddr) throws ChecksumException
    {
        if (state != CLOSED)
        {
            state = CONNECTED;
        }
    }

    protected abstract void handleData(byte[] bytes);

    public abstract void socketError(int code, String message);

    public abstract void connectionError(String error);

    public abstract void timedOut(String msg);

    public abstract void conversionError(int code, String msg);

    public abstract void connectionReset(String error, int code, String msg);

    public abstract void received(byte[] buf);

    public abstract void notConnected(int code, String msg);

    public abstract void peerClosed();
}
