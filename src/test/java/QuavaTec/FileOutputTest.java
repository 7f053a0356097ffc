package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileOutputTest {

    @Test
    void writesOverwritesAndAppends(@TempDir Path dir) throws Exception {
        String path = dir.resolve("out.txt").toString();
        try (FileOutput out = new FileOutput(path, false)) {
            out.write("abcdef".getBytes());
            out.seek(1);
            out.write('X');
            assertEquals(6, out.length());
        }
        try (FileOutput out = new FileOutput(path, true)) {
            out.write("gh".getBytes());
        }
        assertEquals("aXcdefgh", Files.readString(Path.of(path)));
        FileOutput out = new FileOutput(path, false);
        out.write('z');
        out.close();
        assertEquals("z", Files.readString(Path.of(path)));
        assertThrows(IOException.class, () -> out.write('q'));
    }
}
