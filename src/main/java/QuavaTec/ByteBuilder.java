package QuavaTec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A byte array that grows as bytes are appended.
 */
class ByteBuilder extends ByteArrayOutputStream {

	/**
	 * Appends bytes.
	 *
	 * @param data the bytes
	 * @param offset the first byte
	 * @param length the number of bytes
	 */
	public void append(byte[] data, int offset, int length) {
		write(data, offset, length);
	}

	/**
	 * Replaces the content with bytes.
	 *
	 * @param data the bytes
	 * @param offset the first byte
	 * @param length the number of bytes
	 */
	public void set(byte[] data, int offset, int length) {
		reset();
		append(data, offset, length);
	}

	/**
	 * Gets a copy of the content, exactly as long as the content.
	 *
	 * @return the bytes
	 */
	public byte[] getBytes() {
		return toByteArray();
	}

	/**
	 * Gets the number of bytes.
	 *
	 * @return the length
	 */
	public int length() {
		return size();
	}

	/**
	 * Tells whether the content is the ASCII form of a text.
	 *
	 * @param text the text
	 * @return true if it is
	 */
	public boolean matchesText(String text) {
		return toString(StandardCharsets.US_ASCII).equals(text);
	}

	/**
	 * Gets the content as UTF-8 text.
	 *
	 * @return the text
	 */
	public String asString() {
		return toString(StandardCharsets.UTF_8);
	}
}
