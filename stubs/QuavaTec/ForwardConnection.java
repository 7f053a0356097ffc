package QuavaTec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Stand-in for the forwarding connection of the reliable-UDP (RUDP) engine: a RUDP connection
 * joined to a TCP connection. On each pump the data received from the peer is written to the TCP
 * side and what the TCP side has sent goes to the peer. The engine's reliability layer is left
 * out (see UdpConnectionBase).
 */
public class ForwardConnection extends RudpConnection
{
    private final Object lock;

    private SocketChannel channel;

    private boolean sourceOpen;

    private boolean receiving = true;

    private final ArrayDeque<ByteBuffer> pending = new ArrayDeque<>();

    /**
     * @param socket the DatagramSocket, or null until the server attaches one
     * @param lock   the lock the pending data is guarded with
     * @param server the listener of the connection's events
     * @param key    the connection's key, used as its alias
     */
    public ForwardConnection(Object socket, Object lock, RudpListener server, String key)
    {
        super(socket, null, server, key);
        this.lock = lock;
    }

    /**
     * Opens the TCP connection data is forwarded to.
     */
    public void connect(String host, int port) throws ChecksumException
    {
        try
        {
            channel = SocketChannel.open(new InetSocketAddress(host, port));
            channel.configureBlocking(false);
            sourceOpen = true;
        }
        catch (IOException ex)
        {
            throw new ChecksumException(2, ex.getMessage());
        }
    }

    /**
     * Whether the received data is also passed to the listener.
     */
    public void setReceiving(boolean receiving)
    {
        this.receiving = receiving;
    }

    @Override
    public void received(byte[] buf)
    {
        synchronized (lock)
        {
            pending.add(ByteBuffer.wrap(buf));
        }
        if (receiving)
        {
            super.received(buf);
        }
    }

    /**
     * Writes the pending data to the TCP side and sends what the TCP side has to the peer.
     */
    public void pump() throws IOException
    {
        synchronized (lock)
        {
            while (!pending.isEmpty())
            {
                channel.write(pending.peek());
                if (pending.peek().hasRemaining())
                {
                    break;
                }
                pending.poll();
            }
        }
        ByteBuffer in = ByteBuffer.allocate(8192);
        int n = 0;
        while (sourceOpen && (n = channel.read(in)) > 0)
        {
            send(Arrays.copyOf(in.array(), n));
            in.clear();
        }
        if (n < 0)
        {
            sourceOpen = false;
        }
    }

    /**
     * @return true while the TCP side has not closed
     */
    public boolean isSourceOpen()
    {
        return sourceOpen;
    }

    /**
     * @return true when no received data waits for the TCP side
     */
    public boolean isDrained()
    {
        synchronized (lock)
        {
            return pending.isEmpty();
        }
    }

    public String getKey()
    {
        return getAlias();
    }

    @Override
    public void close()
    {
        super.close();
        try
        {
            if (channel != null)
            {
                channel.close();
            }
        }
        catch (IOException ex)
        {
            // already closed
        }
    }
}
