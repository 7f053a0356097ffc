/*
 * Writes bytes to a file through a RandomAccessFile exposed as an OutputStream. The constructor
 * creates a missing file, replaces an existing one by deleting and recreating it, or in append
 * mode moves to its end. Once close has nulled the handle, every write, seek and length call
 * throws IOException.
 */
package QuavaTec;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

class FileOutput extends OutputStream {

    private RandomAccessFile file = null;

    public FileOutput(String path, boolean append) throws IOException {
        File f = new File(path);
        if (f.exists()) {
            if (!append) {
                if (!f.delete()) {
                    throw new IOException("Failed to delete old file.");
                }
                if (!f.createNewFile()) {
                    throw new IOException("Failed to create file.");
                }
                file = new RandomAccessFile(path, "rw");
            } else {
                file = new RandomAccessFile(path, "rw");
                // Append mode starts writing after the last byte; this runs after file is
                // assigned, so the closed checks in seek and length pass.
                seek(length());
            }
        } else {
            if (!f.createNewFile()) {
                throw new IOException("Failed to create file.");
            }
            file = new RandomAccessFile(path, "rw");
        }
    }

    @Override
    public void write(int value) throws IOException {
        // Only the low 8 bits of value are kept; for example 0x1FF writes the single byte 0xFF.
        byte[] buffer = { (byte) (value & 255) };
        write(buffer, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int count) throws IOException {
        if (file == null) {
            throw new IOException("The file is closed.");
        }
        file.write(data, offset, count);
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            // Nulling the handle makes a repeated close do nothing and makes later writes throw.
            file = null;
        }
    }

    public void seek(long position) throws IOException {
        if (file == null) {
            throw new IOException("The file is closed.");
        }
        file.seek(position);
    }

    public long length() throws IOException {
        if (file == null) {
            throw new IOException("The file is closed.");
        }
        return file.length();
    }
}
