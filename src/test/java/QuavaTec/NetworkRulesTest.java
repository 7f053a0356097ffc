package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class NetworkRulesTest {
    @Test
    void varIntLengthsLimitsAndTruncation() {
        FrameStream out = new FrameStream();
        long[] values = { 63, 64, 16384, (1L << 62) - 1 };
        for (long v : values) {
            out.writeVarLong(v);
        }
        assertEquals(1 + 2 + 4 + 8, out.toByteArray().length);
        FrameStream in = new FrameStream(out.toByteArray());
        for (long v : values) {
            assertEquals(v, in.readVarInt());
        }
        assertThrows(ChecksumException.class, in::readVarInt);
        assertThrows(ChecksumException.class, () -> new FrameStream().writeVarInt(1L << 62));
        assertThrows(ChecksumException.class, () -> new FrameStream(new byte[] { 0x40 }).readVarInt());
    }

    @Test
    void replaceNodeSwapsNeighboursAndPutsAnOutsideNodeInPlace() {
        NodeList list = new NodeList();
        NodeList.Node a = list.add("a"), b = list.add("b");
        list.replaceNode(a, b);
        assertEquals(List.of("b", "a"), list.toVector());
        assertSame(b, list.getHead());
        NodeList.Node c = new NodeList().add("c");
        list.replaceNode(a, c);
        assertEquals(List.of("b", "c"), list.toVector());
        assertSame(c, list.getTail());
    }

    @Test
    void windowGrowthStopsAtItsLimitAndSeveralVersionsAreKept() {
        StreamFlowWindowTest.Peer s = new StreamFlowWindowTest.Peer(100, 1000, 150);
        StreamFlowWindow w = new StreamFlowWindow(s, 1, 100, 10, 150);
        w.onDataReceived(90);
        assertEquals(90 + 150, w.updateWindow());
        assertEquals(150, s.conn.windowSize);
        assertArrayEquals(new String[] { "TLSv1.2", "TLSv1.3" },
                TlsSocketFactory.selectProtocols(3072 | 12288 | 48, new String[] { "TLSv1.3", "TLSv1.2" }));
    }
}
