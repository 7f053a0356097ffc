package QuavaTec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Functions shared by the OpenPGP records.
 */
final class RecordUtils {

	private RecordUtils() {
	}

	/**
	 * Gets the current time.
	 *
	 * @return seconds since 1970-01-01 UTC
	 */
	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Gets the name of a literal data format.
	 *
	 * @param format the format byte ('b', 't' or 'u')
	 * @return the name
	 */
	public static String formatName(int format) {
		switch (format) {
		case 'b':
			return "Binary";
		case 't':
			return "Text";
		case 'u':
			return "UTF-8";
		default:
			return "Unknown (" + format + ")";
		}
	}

	/**
	 * Appends a time in UTC.
	 *
	 * @param seconds seconds since 1970-01-01 UTC
	 * @param pattern the SimpleDateFormat pattern
	 * @param text receives the time
	 */
	public static void appendDate(long seconds, String pattern, TextBuffer text) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		text.append(format.format(new Date(seconds * 1000)));
	}

	/**
	 * Appends UTF-8 bytes as text.
	 *
	 * @param text receives the text
	 * @param data the bytes
	 * @param offset the first byte
	 * @param length the number of bytes
	 */
	public static void appendText(TextBuffer text, byte[] data, int offset, int length) {
		text.append(TextUtil.toText(data, offset, length));
	}

	/**
	 * Appends the first bytes of an array as hex digits.
	 *
	 * @param data the bytes
	 * @param length the number of bytes
	 * @param text receives the digits
	 */
	public static void appendHex(byte[] data, int length, TextBuffer text) {
		text.appendHex(data, 0, length);
	}
}
