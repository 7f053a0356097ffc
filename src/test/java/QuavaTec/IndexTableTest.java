package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class IndexTableTest {

    @Test
    void loadsAndResolvesByIndexPathAndLength() throws Exception {
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(pool);
        out.writeInt(1); // root id
        out.writeInt(2); // version
        // first index, length, size, then domain, filter and parts as length-prefixed texts
        String[][] entries = { { "5", "10", "0", "dom1", "/a/*", "p1", "p2" }, { "5", "20", "0", "dom2", "/b/*", "q" },
                { "5", "0", "30", "dom3", "/a/*" } };
        for (String[] e : entries) {
            for (int i = 0; i < e.length; i++) {
                if (i < 3) {
                    out.writeInt(Integer.parseInt(e[i]));
                    continue;
                } else if (i == 5) {
                    out.writeInt(e.length - 5);
                }
                out.writeInt(e[i].length());
                out.writeBytes(e[i]);
            }
            if (e.length == 5) {
                out.writeInt(0);
            }
        }
        IndexTable table = new IndexTable();
        table.dataStore.set(Base64.getMimeEncoder().encodeToString(pool.toByteArray()));
        table.load();
        assertEquals(3, table.entries.size());
        assertTrue(table.resolve(5, "/a/x", 10));
        assertEquals("dom1 /a/* p1/p2", table.domain.getText() + " " + table.filter.getText() + " " + table.pathBuilder.getText());
        assertTrue(table.resolve(5, "/a/x", 30));
        assertEquals("dom3", table.domain.getText());
        assertTrue(table.resolve(5, "/b/y", 0));
        assertEquals("q", table.pathBuilder.getText());
        assertFalse(table.resolve(9, "/a/x", 10));
    }
}
