package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProxyHostEntryTest {
    @Test
    void entryNamesItsHost() throws Exception {
        ProxyHostEntry e = new ProxyHostEntry("p", null);
        e.setHostName("h");
        assertEquals("p@h:0", e.toString());
        assertEquals("h:0", e.getHostPort());
        assertSame(e, e.clone());
        e.setPort(8080);
        assertEquals("p@h:8080", e.toString());
        assertEquals("h:8080", e.getHostPort());
    }
}
