package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Date;

import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.junit.jupiter.api.Test;

class FileRecordTest {

    @Test
    void literalDataPacketWrittenAndReadBack() throws Exception {
        FileRecord record = new FileRecord();
        record.setFilename("a.txt");
        record.setFormat('t');
        record.appendData("hello".getBytes(), 5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record.write(out);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        try (OutputStream lit = new PGPLiteralDataGenerator().open(expected, 't', "a.txt", 5,
                new Date(record.getModificationDate() * 1000))) {
            lit.write("hello".getBytes());
        }
        assertArrayEquals(expected.toByteArray(), out.toByteArray());

        FileRecord read = new FileRecord();
        read.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals('t', read.getFormat());
        assertEquals("a.txt", read.getFilename());
        assertEquals(record.getModificationDate(), read.getModificationDate());
        assertArrayEquals("hello".getBytes(), read.getData());
        String dump = read.toString();
        assertTrue(dump.startsWith("Record type: 11\r\n\tFormat: Text\r\n\tFilename: a.txt\r\n\tModification Date: "), dump);
        assertTrue(dump.endsWith("\r\n\tData: hello"), dump);
    }
}
