package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ForwardingLoggerTest {
    @Test
    void logLinesReachTheHostWhenItIsATarget() {
        List<String> lines = new ArrayList<>();
        LogTarget host = (level, msg) -> lines.add(level + ":" + msg);
        new ForwardingLogger(host, null).log(3, "started");
        new ForwardingLogger("not a target", null).log(3, "dropped");
        assertEquals(List.of("3:started"), lines);
    }
}
