package QuavaTec;

/**
 * Base of the parsers of binary file formats.
 */
abstract class BinaryParser {
	/**
	 * Parses the whole content of a file.
	 *
	 * @param binData the file content
	 */
	public abstract void parse(byte[] binData);
}
