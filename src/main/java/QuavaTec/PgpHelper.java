package QuavaTec;

import java.io.File;

/**
 * File and number functions of the OpenPGP code.
 */
final class PgpHelper {

	private PgpHelper() {
	}

	/**
	 * Gets the message of an error code.
	 *
	 * @param code the error code
	 * @return the message
	 */
	public static String errorMessage(int code) {
		switch (code) {
		case 147:
			return "The keybox data is invalid or truncated.";
		default:
			return "OpenPGP error " + code + ".";
		}
	}

	/**
	 * Tells whether a path is a directory.
	 *
	 * @param path the path
	 * @return true if it is
	 */
	public static boolean isDirectory(String path) {
		return new File(path).isDirectory();
	}

	/**
	 * Tells whether a path is an existing file.
	 *
	 * @param path the path
	 * @return true if it is
	 */
	public static boolean fileExists(String path) {
		return new File(path).isFile();
	}

	/**
	 * Joins a directory and a file name.
	 *
	 * @param dir the directory
	 * @param name the file name
	 * @param out receives the joined path
	 */
	public static void combinePath(String dir, String name, TextBuffer out) {
		out.set(new File(dir, name).getPath());
	}

	/**
	 * Reads an unsigned big-endian number.
	 *
	 * @param data the bytes
	 * @param offset the first byte
	 * @param length the number of bytes (1 to 4)
	 * @return the number
	 */
	public static int readInt(byte[] data, int offset, int length) {
		int value = 0;
		for (int i = 0; i < length; i++)
			value = (value << 8) | (data[offset + i] & 0xFF);
		return value;
	}
}
