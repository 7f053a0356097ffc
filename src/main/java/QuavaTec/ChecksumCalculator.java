package QuavaTec;

import java.util.zip.CRC32;

/**
 * Running CRC-32 checksum of the bytes handed to it.
 */
class ChecksumCalculator {
    private final CRC32 crc = new CRC32();

    /**
     * Adds bytes to the checksum. A length of zero or less (as a read at the
     * end of a stream gives) adds nothing.
     *
     * @param data   the bytes
     * @param offset the first byte
     * @param length the number of bytes
     */
    public void update(byte[] data, int offset, int length) {
        if (length > 0) {
            crc.update(data, offset, length);
        }
    }

    /**
     * Gets the checksum of the bytes added so far.
     *
     * @return the CRC-32 value
     */
    public int getValue() {
        return (int) crc.getValue();
    }
}
