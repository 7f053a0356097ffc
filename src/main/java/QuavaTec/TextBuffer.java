package QuavaTec;

import java.util.HexFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A text that is built up piece by piece.
 */
class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    /**
     * Empties the text.
     */
    public void clear() {
        text.setLength(0);
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    public String getText() {
        return text.toString();
    }

    /**
     * Gets the length of the text.
     *
     * @return the number of characters
     */
    public int length() {
        return text.length();
    }

    /**
     * Replaces the text.
     *
     * @param value the new text
     */
    public void set(String value) {
        clear();
        text.append(value);
    }

    /**
     * Replaces the text with UTF-8 bytes.
     *
     * @param data the bytes
     * @param size the number of bytes
     */
    public void set(byte[] data, int size) {
        set(TextUtil.toText(data, 0, size));
    }

    /**
     * Replaces the text with the text of another buffer.
     *
     * @param other the other buffer
     */
    public void setFrom(TextBuffer other) {
        set(other.getText());
    }

    /**
     * Appends a value as text.
     *
     * @param value the value
     */
    public void append(Object value) {
        text.append(value);
    }

    /**
     * Replaces the text with a formatted text ({@link String#format}).
     *
     * @param format the format
     * @param args the values
     */
    public void setFormat(String format, Object... args) {
        clear();
        appendFormat(format, args);
    }

    /**
     * Appends a formatted text ({@link String#format}).
     *
     * @param format the format
     * @param args the values
     */
    public void appendFormat(String format, Object... args) {
        text.append(String.format(Locale.ROOT, format, args));
    }

    /**
     * Appends bytes as upper-case hex digits.
     *
     * @param data the bytes
     * @param offset the first byte
     * @param length the number of bytes
     */
    public void appendHex(byte[] data, int offset, int length) {
        text.append(HexFormat.of().withUpperCase().formatHex(data, offset, offset + length));
    }

    /**
     * Tells whether the text ends with a suffix.
     *
     * @param suffix the suffix
     * @return true if it does
     */
    public boolean endsWith(String suffix) {
        return getText().endsWith(suffix);
    }

    /**
     * Matches a value against the text taken as a pattern in which '*' stands
     * for any run of characters.
     *
     * @param value the value
     * @return true if the whole value matches
     */
    public boolean matches(String value) {
        String[] parts = getText().split("\\*", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        }
        return Pattern.matches(regex.toString(), value);
    }
}
