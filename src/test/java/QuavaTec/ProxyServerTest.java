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
    private static RudpConnection open(ProxyServer proxy, List<String> ev) {
        RudpConnection peer = new RudpConnection(null,
                new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.listen(0)), RudpConnectionTest.recorder(ev), "p");
        peer.open();
        return peer;
    }

    private static void pollUntil(RudpConnection peer, List<String> ev, String event) {
        for (int i = 0; i < 200 && !ev.contains(event); i++) {
            peer.poll(25);
        }
        assertTrue(ev.contains(event), ev.toString());
    }

    @Test
    void peerBytesReachLocalServiceAndItsAnswerComesBack() throws Exception {
        List<String> ev = new ArrayList<>();
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            ProxyServer proxy = new ProxyServer(service.getLocalPort());
            RudpConnection peer = open(proxy, ev);
            pollUntil(peer, ev, "onConnected p");
            try (Socket s = service.accept()) {
                s.setSoTimeout(5000);
                peer.send("hello".getBytes());
                assertEquals("hello", new String(s.getInputStream().readNBytes(5)));
                s.getOutputStream().write("HELLO".getBytes());
                pollUntil(peer, ev, "onReceive p HELLO");
            }
            pollUntil(peer, ev, "onPeerClosed p");
            synchronized (proxy.lock) {
                assertTrue(proxy.getConnections().isEmpty());
            }
        }
    }

    @Test
    void connectionIsDroppedWhenLocalServiceResets() throws Exception {
        List<String> ev = new ArrayList<>();
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            ProxyServer proxy = new ProxyServer(service.getLocalPort());
            RudpConnection peer = open(proxy, ev);
            pollUntil(peer, ev, "onConnected p");
            Socket s = service.accept();
            s.setSoLinger(true, 0);
            s.close();
            pollUntil(peer, ev, "onPeerClosed p");
            synchronized (proxy.lock) {
                assertTrue(proxy.getConnections().isEmpty());
            }
        }
    }

    @Test
    void peerIsClosedWhenLocalServiceIsDown() throws Exception {
        List<String> ev = new ArrayList<>();
        ServerSocket down = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        down.close();
        pollUntil(open(new ProxyServer(down.getLocalPort()), ev), ev, "onPeerClosed p");
    }
}
