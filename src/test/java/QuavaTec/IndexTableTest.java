package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class IndexTableTest {

    /** Writes int values as they are and texts with a length before them. */
    static void write(DataOutputStream out, Object... values) throws Exception {
        for (Object v : values) {
            if (v instanceof Integer) {
                out.writeInt((Integer) v);
            } else {
                out.writeInt(v.toString().length());
                out.writeBytes(v.toString());
            }
        }
    }

    @Test
    void loadsAndResolvesByIndexPathAndLength() throws Exception {
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(pool);
        // root id, version; then first index, length, size, domain, filter, part count and parts
        write(out, 1, 2, 5, 10, 0, "dom1", "/a/*", 2, "p1", "p2", 5, 20, 0, "dom2", "/b/*", 1, "q");
        write(out, 5, 0, 30, "dom3", "/a/*", 0);
        IndexTable table = new IndexTable();
        table.dataStore.set(Base64.getMimeEncoder().encodeToString(pool.toByteArray()));
        table.load();
        assertEquals(3, table.entries.size());
        assertTrue(table.resolve(5, "/a/x", 10));
        assertEquals("dom1 /a/* p1/p2", table.domain.getText() + " " + table.filter.getText() + " "
                + table.pathBuilder.getText());
        assertTrue(table.resolve(5, "/a/x", 30));
        assertEquals("dom3", table.domain.getText());
        assertTrue(table.resolve(5, "/b/y", 0));
        assertEquals("q", table.pathBuilder.getText());
        assertFalse(table.resolve(9, "/a/x", 10));
    }
}
