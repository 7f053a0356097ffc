package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class RecordRulesTest {

    @Test
    void streamedDataWithLongLengthAndWrongType() throws Exception {
        byte[] data = new byte[200000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        FileRecord record = new FileRecord();
        record.setDataStream(new ByteArrayInputStream(data), data.length);
        assertTrue(record.toString().endsWith("Data: [Dynamic Data], len = 200000"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record.write(out);
        byte[] packet = out.toByteArray();
        assertEquals(0xFF, packet[1] & 0xFF); // five-byte length
        FileRecord read = new FileRecord();
        read.read(new ByteArrayInputStream(packet));
        assertEquals('b', read.getFormat());
        assertArrayEquals(data, read.getData());

        packet[0] = (byte) 0xC8; // compressed data packet
        assertThrows(RecordException.class, () -> new FileRecord().read(new ByteArrayInputStream(packet)));
        assertThrows(RecordException.class,
                () -> new FileRecord().read(new ByteArrayInputStream(new byte[] { (byte) 0xCB, 1, 0x62 })));
    }
}
