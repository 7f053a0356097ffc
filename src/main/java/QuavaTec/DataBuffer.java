package QuavaTec;

/**
 * A growable byte buffer that can also hold UTF-8 text.
 */
class DataBuffer extends ByteBuilder {

	/**
	 * Gets the content as UTF-8 text.
	 *
	 * @return the text
	 */
	public String getString() {
		return asString();
	}

	/**
	 * Replaces the content with the UTF-8 bytes of a text; null empties it.
	 *
	 * @param value the text
	 */
	public void setString(String value) {
		reset();
		if (value != null)
			writeBytes(CoreUtils.toBytes(value));
	}

	/**
	 * Tells whether the content is the UTF-8 form of a text.
	 *
	 * @param value the text
	 * @return true if it is
	 */
	public boolean equalsString(String value) {
		return getString().equals(value);
	}

	/**
	 * Appends the first bytes of an array.
	 *
	 * @param data the bytes
	 * @param length the number of bytes
	 */
	public void append(byte[] data, int length) {
		write(data, 0, length);
	}

	/**
	 * Appends the first bytes of an array.
	 *
	 * @param data the bytes
	 * @param length the number of bytes
	 */
	public void write(byte[] data, int length) {
		append(data, length);
	}

	/**
	 * Empties the buffer.
	 */
	public void clear() {
		reset();
	}
}
