package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeyRulesTest {

    @Test
    void keyboxBlobWithBadChecksumIsReportedAndSkipped() throws Exception {
        byte[] data = KbxParserTest.keybox();
        data[32 + 163] ^= 1; // a byte of the first blob's user id
        KbxParser parser = new KbxParser();
        KbxParserTest.Listener listener = new KbxParserTest.Listener();
        parser.setListener(listener);
        parser.parse(data);
        assertEquals(List.of("147 Key blob with base offset of 32 has invalid checksum."), listener.errors);
        assertEquals(0, parser.getKeys().size());
    }

    @Test
    void truncatedOrForeignKeyboxFails() throws Exception {
        byte[] data = KbxParserTest.keybox();
        KbxParser parser = new KbxParser();
        assertEquals(147, assertThrows(ChecksumException.class,
                () -> parser.parse(Arrays.copyOf(data, 300))).getCode());
        data[8] = 'X';
        assertEquals(147, assertThrows(ChecksumException.class, () -> parser.parse(data)).getCode());
    }
}
