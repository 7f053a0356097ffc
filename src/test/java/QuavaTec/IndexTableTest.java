package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class IndexTableTest {

    static void text(DataOutputStream out, String s) throws Exception {
        out.writeInt(s.length());
        out.writeBytes(s);
    }

    static void entry(DataOutputStream out, int first, int length, int size, String domain, String filter,
            String... parts) throws Exception {
        out.writeInt(first);
        out.writeInt(length);
        out.writeInt(size);
        text(out, domain);
        text(out, filter);
        out.writeInt(parts.length);
        for (String p : parts) {
            text(out, p);
        }
    }

    @Test
    void loadsAndResolvesByIndexPathAndLength() throws Exception {
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(pool);
        out.writeInt(1);
        out.writeInt(2);
        entry(out, 5, 10, 0, "dom1", "/a/*", "p1", "p2");
        entry(out, 5, 20, 0, "dom2", "/b/*", "q");
        entry(out, 5, 0, 30, "dom3", "/a/*");
        IndexTable table = new IndexTable();
        table.dataStore.set(Base64.getMimeEncoder().encodeToString(pool.toByteArray()));
        table.load();
        assertEquals(3, table.entries.size());

        assertTrue(table.resolve(5, "/a/x", 10));
        assertEquals("dom1", table.domain.getText());
        assertEquals("/a/*", table.filter.getText());
        assertEquals("p1/p2", table.pathBuilder.getText());
        assertTrue(table.resolve(5, "/a/x", 30));
        assertEquals("dom3", table.domain.getText());
        assertTrue(table.resolve(5, "/b/y", 0));
        assertEquals("q", table.pathBuilder.getText());
        assertFalse(table.resolve(9, "/a/x", 10));
    }
}
