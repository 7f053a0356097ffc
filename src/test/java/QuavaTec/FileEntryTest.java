package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class FileEntryTest {

    @Test
    void fileTimeContentAndCopy() {
        assertEquals(0L, FileEntry.fileTimeToMillis(116444736000000000L));
        assertEquals(1_000L, FileEntry.fileTimeToMillis(116444736010000000L));

        FileEntry e = new FileEntry();
        e.name = "a.txt";
        e.size = 3;
        e.checksum = 0x1234;
        e.modifiedTime = 99;
        e.content = new ByteArrayInputStream(new byte[] { 1, 2, 3 });
        assertTrue(e.hasContent());
        FileEntry copy = (FileEntry) e.clone();
        assertEquals("a.txt", copy.name);
        assertEquals(0x1234, copy.checksum);
        assertEquals(99, copy.modifiedTime);
        assertEquals(e.content, copy.content);
        copy.deleted = true;
        assertFalse(copy.hasContent());
    }
}
