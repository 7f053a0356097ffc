package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProxyServerTest {
    private static void tickUntil(ProxyServer proxy, RudpConnection peer, List<String> ev, String event) {
        for (int i = 0; i < 200 && !ev.contains(event); i++) {
            proxy.tick(i);
            peer.poll(5);
        }
        assertTrue(ev.contains(event), ev.toString());
    }

    @Test
    void peerBytesReachLocalServiceAndItsAnswerComesBack() throws Exception {
        List<String> ev = new ArrayList<>();
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            ProxyServer proxy = new ProxyServer(service.getLocalPort());
            int port = proxy.listen(0);
            RudpConnection peer = new RudpConnection(null,
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), RudpConnectionTest.recorder(ev), "p");
            peer.open();
            tickUntil(proxy, peer, ev, "onConnected p");
            try (Socket s = service.accept()) {
                peer.send("hello".getBytes());
                for (int i = 0; i < 200 && s.getInputStream().available() < 5; i++) {
                    proxy.tick(i);
                }
                assertEquals("hello", new String(s.getInputStream().readNBytes(5)));
                s.getOutputStream().write("HELLO".getBytes());
                tickUntil(proxy, peer, ev, "onReceive p HELLO");
            }
            tickUntil(proxy, peer, ev, "onPeerClosed p");
            assertTrue(proxy.getConnections().isEmpty());
        }
    }
}
