package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class TimelineBufferTest {
    @Test
    void keepsObjectsInTimeOrder() {
        TimelineBuffer tb = new TimelineBuffer();
        NodeList.Node[] n = new NodeList.Node[31];
        for (int t : new int[] { 10, 20, 30, 5, 25, 15 }) {
            n[t] = tb.insert(t, "t" + t);
        }
        assertEquals(List.of("t5", "t10", "t15", "t20", "t25", "t30"), tb.toVector());
        assertEquals("t5", tb.getFirst().value);
        tb.delete(n[20]);
        assertEquals(List.of("t20", "t25", "t30"), tb.toVector());
        assertEquals("t25", tb.take(n[25]));
        tb.swap(n[20], n[30]);
        assertEquals(List.of("t30", "t20"), tb.toVector());
        tb.clear();
        assertTrue(tb.isEmpty());
    }
}
