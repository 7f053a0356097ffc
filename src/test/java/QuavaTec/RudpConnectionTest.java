package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class RudpConnectionTest {
    /** A listener that records each event as "name arg arg...". */
    static RudpListener recorder(List<String> events) {
        return (RudpListener) Proxy.newProxyInstance(RudpListener.class.getClassLoader(),
                new Class[] { RudpListener.class }, (p, m, args) -> {
                    StringBuilder sb = new StringBuilder(m.getName());
                    for (Object a : args) {
                        sb.append(' ').append(a instanceof byte[] ? new String((byte[]) a) : a);
                    }
                    events.add(sb.toString());
                    return null;
                });
    }

    @Test
    void eventsReachTheListenerUnderTheAlias() throws Exception {
        List<String> ev = new ArrayList<>();
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            RudpConnection c = new RudpConnection(null, peer.getLocalSocketAddress(), recorder(ev), "a");
            c.send("early".getBytes());
            c.open();
            DatagramPacket req = new DatagramPacket(new byte[16], 16);
            peer.receive(req);
            assertEquals("C\1", new String(req.getData(), 0, req.getLength()));
            for (String p : new String[] { "A", "Dhello", "", "R\5gone" }) {
                peer.send(new DatagramPacket(p.getBytes(), p.length(), req.getSocketAddress()));
            }
            c.poll(200);
            assertEquals(Arrays.asList("onNotConnected a 1 The connection is not connected.", "onConnected a",
                    "onReceive a hello", "onConversionError a 2 Empty packet.", "onConnectionReset a 5 gone"), ev);

            ev.clear();
            RudpConnection t = new RudpConnection(null, peer.getLocalSocketAddress(), recorder(ev), "b");
            t.connectTimeout = 0;
            t.open();
            t.poll(1);
            assertEquals(List.of("onTimeout b No answer to the connect request."), ev);
            assertThrows(ChecksumException.class, t::clone);
        }
    }
}
