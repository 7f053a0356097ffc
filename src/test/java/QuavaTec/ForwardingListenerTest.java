package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ForwardingListenerTest {
    @Test
    void dataAndAlertsReachTheHandler() {
        List<String> seen = new ArrayList<>();
        ForwardingListener l = new ForwardingListener(new ConnectionHandler() {
            public void handleError(int level) {
                seen.add("error " + level);
            }

            public void handleData(byte[] b) {
                seen.add("data " + new String(b));
            }

            public void handleWarning(int level, String msg) {
                seen.add("warning " + level + " " + msg);
            }
        }, null, null);
        l.onData("hi".getBytes());
        l.onError(2, "bad record");
        l.onWarning(1, "close notify");
        assertEquals(List.of("data hi", "error 2", "warning 1 close notify"), seen);
    }
}
