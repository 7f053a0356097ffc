package QuavaTec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * A file as a {@link RandomAccessSource}.
 */
public class RandomAccessFileSource extends RandomAccessFile implements RandomAccessSource {

    /**
     * Opens a file.
     *
     * @param file the file
     * @param mode the access mode, as for {@link RandomAccessFile}: "r", "rw", "rws" or "rwd"
     * @throws FileNotFoundException if the file cannot be opened
     */
    public RandomAccessFileSource(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }
}
