package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StreamFlowWindowTest {
    /** Records the window updates and holds the connection window. */
    static class Peer implements StreamSession {
        final List<String> updates = new ArrayList<>();
        final ConnectionFlowWindow conn;

        Peer(long window, long threshold, long max) {
            conn = new ConnectionFlowWindow(this, window, threshold, max);
        }

        public ConnectionFlowWindow getConnectionWindow() {
            return conn;
        }

        public void sendWindowUpdate(boolean isStream, long id) {
            updates.add(isStream + ":" + id);
        }
    }

    @Test
    void streamWindowUpdatesGrowsAndRollsBackWithConnection() {
        Peer s = new Peer(3000, 2000, 10000);
        StreamFlowWindow w = new StreamFlowWindow(s, 4, 1000, 500, 4000);
        w.onDataReceived(400);
        assertTrue(s.updates.isEmpty());
        assertEquals(600, w.getAvailable());
        w.onDataReceived(200);
        assertEquals(List.of("true:4"), s.updates);
        assertEquals(2400, s.conn.getAvailable());
        assertEquals(2600, w.updateWindow());
        assertEquals(2000, w.getAvailable());
        assertEquals(3000, s.conn.windowSize);
        w.onDataReceived(1500);
        w.rollback(1500);
        assertEquals(2000, w.getAvailable());
        assertEquals(2400, s.conn.getAvailable());
        w.onDataReceived(1500);
        assertEquals(6100, w.updateWindow());
        assertEquals(6000, s.conn.windowSize);
    }
}
