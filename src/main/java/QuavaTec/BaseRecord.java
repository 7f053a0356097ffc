package QuavaTec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the OpenPGP records (packets, RFC 4880 section 4). A record is
 * written with a new-format header; old and new format headers are read.
 * A record that was read keeps its body as read until it is modified. The
 * data of a streamed record is copied from a stream when it is written.
 */
abstract class BaseRecord {
	/** Buffer for streamed data. */
	protected byte[] buffer = new byte[131072];
	/** Position of the next byte in the buffer. */
	protected int bufferPosition;
	/** Number of bytes in the buffer. */
	protected int bufferLength;
	/** Text built by toString. */
	protected TextBuffer text = new TextBuffer();

	private int recordType;
	private boolean modified = true;
	private byte[] body;
	private InputStream input;
	private OutputStream output;
	private long streamLength = -1;
	private long remaining;

	/**
	 * Gets the smallest body length of the record.
	 *
	 * @return the length in bytes
	 */
	public abstract int getMinimumLength();

	/**
	 * Writes the fields of the record.
	 *
	 * @param out receives the body
	 * @throws RecordException if the record cannot be written
	 */
	protected abstract void writeBody(DataBuffer out) throws RecordException;

	/**
	 * Reads the fields of the record from its body.
	 *
	 * @throws RecordException if the body is not valid
	 */
	protected abstract void readBody() throws RecordException;

	/**
	 * Reads the next piece of streamed data into the buffer.
	 *
	 * @throws RecordException if it cannot be read
	 */
	protected abstract void fillBuffer() throws RecordException;

	/**
	 * Writes the buffer out as streamed data.
	 *
	 * @throws RecordException if it cannot be written
	 */
	protected abstract void flushBuffer() throws RecordException;

	protected void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	protected void markModified() {
		modified = true;
	}

	/**
	 * Makes sure the body is parsed; {@link #read} parses it at once, so
	 * there is nothing left to do.
	 */
	protected void ensureLoaded() {
	}

	/**
	 * Tells whether the record holds a body that is not parsed yet; a body
	 * is parsed as soon as it is read.
	 *
	 * @return false
	 */
	public boolean isDeferred() {
		return false;
	}

	/**
	 * Tells whether the data of the record comes from a stream.
	 *
	 * @return true if so
	 */
	public boolean isStreamed() {
		return streamLength >= 0;
	}

	/**
	 * Gets the length of the streamed data.
	 *
	 * @return the length, or -1 when the record is not streamed
	 */
	public long getStreamLength() {
		return streamLength;
	}

	/**
	 * Makes the data of the record come from a stream when it is written.
	 *
	 * @param data the stream
	 * @param length the number of bytes to take from it
	 */
	public void setDataStream(InputStream data, long length) {
		input = data;
		streamLength = length;
		remaining = length;
		modified = true;
	}

	/**
	 * Writes the record: header, body and any streamed data.
	 *
	 * @param out receives the record
	 * @throws IOException if out fails
	 * @throws RecordException if the record cannot be written
	 */
	public void write(OutputStream out) throws IOException {
		if (modified) {
			DataBuffer data = new DataBuffer();
			writeBody(data);
			body = data.getBytes();
		}
		long length = body.length + Math.max(streamLength, 0);
		out.write(0xC0 | recordType);
		if (length < 192) {
			out.write((int) length);
		} else if (length < 8384) {
			out.write((int) ((length - 192) >> 8) + 192);
			out.write((int) (length - 192));
		} else {
			out.write(0xFF);
			out.write(new byte[] { (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length });
		}
		out.write(body);
		if (isStreamed()) {
			output = out;
			for (fillBuffer(); bufferLength > 0; fillBuffer())
				flushBuffer();
		}
	}

	/**
	 * Reads a record and parses its body.
	 *
	 * @param in the record
	 * @throws IOException if in fails
	 * @throws RecordException if the record has another type or is too short
	 */
	public void read(InputStream in) throws IOException {
		int tag = in.read();
		long length;
		if (tag < 0 || (tag & 0x80) == 0)
			throw new RecordException("Not an OpenPGP record.");
		if ((tag & 0x40) != 0) {
			length = in.read();
			if (length >= 224 && length < 255)
				throw new RecordException("Partial body lengths are not supported.");
			if (length >= 192 && length < 224)
				length = ((length - 192) << 8) + in.read() + 192;
			else if (length == 255)
				length = readNumber(in, 4);
			tag &= 0x3F;
		} else {
			int lengthType = tag & 3;
			length = lengthType == 3 ? Integer.MAX_VALUE : readNumber(in, 1 << lengthType);
			tag = (tag >> 2) & 0xF;
		}
		if (tag != recordType)
			throw new RecordException("Record type " + tag + " found where " + recordType + " was expected.");
		body = in.readNBytes((int) length);
		if (body.length < getMinimumLength() || length != Integer.MAX_VALUE && body.length < length)
			throw new RecordException("The record is too short.");
		streamLength = -1;
		input = new ByteArrayInputStream(body);
		readBody();
		modified = false;
	}

	private static long readNumber(InputStream in, int bytes) throws IOException {
		long value = 0;
		for (int i = 0; i < bytes; i++) {
			int b = in.read();
			if (b < 0)
				throw new RecordException("The record is too short.");
			value = (value << 8) | b;
		}
		return value;
	}

	protected void writeInt(DataBuffer out, int value, int bytes) {
		for (int i = bytes - 1; i >= 0; i--)
			out.write(value >>> (8 * i));
	}

	protected void writeString(DataBuffer out, String value) {
		out.writeBytes(CoreUtils.toBytes(value));
	}

	/**
	 * Writes a time as four bytes (seconds since 1970).
	 *
	 * @param out receives the bytes
	 * @param value the time
	 */
	protected void writeLong(DataBuffer out, long value) {
		writeInt(out, (int) value, 4);
	}

	protected int readInt(int bytes) {
		try {
			return (int) readNumber(input, bytes);
		} catch (IOException e) {
			throw new RecordException(e.getMessage());
		}
	}

	/**
	 * Reads a time of four bytes (seconds since 1970).
	 *
	 * @return the time
	 */
	protected long readLong() {
		return readInt(4) & 0xFFFFFFFFL;
	}

	protected void readString(DataBuffer out, int length) {
		readBytes(out, length);
	}

	/**
	 * Reads body bytes.
	 *
	 * @param out receives the bytes
	 * @param length the number of bytes, or -1 for the rest of the body
	 */
	protected void readBytes(DataBuffer out, int length) {
		int n = readChunk(buffer, length < 0 ? buffer.length : length);
		if (length > 0 && n < length)
			throw new RecordException("The record is too short.");
		for (; n > 0; n = length < 0 ? readChunk(buffer, buffer.length) : 0)
			out.append(buffer, n);
	}

	/**
	 * Reads the next bytes of the body, or of the data stream of a streamed record.
	 *
	 * @param dest receives the bytes
	 * @param max the most bytes to read
	 * @return the number of bytes read, 0 at the end
	 */
	protected int readChunk(byte[] dest, int max) {
		try {
			int n = input.readNBytes(dest, 0, (int) (isStreamed() ? Math.min(max, remaining) : max));
			remaining -= n;
			return n;
		} catch (IOException e) {
			throw new RecordException(e.getMessage());
		}
	}

	/**
	 * Writes bytes of streamed data.
	 *
	 * @param data the bytes
	 * @param length the number of bytes
	 */
	protected void writeChunk(byte[] data, int length) {
		try {
			output.write(data, 0, length);
		} catch (IOException e) {
			throw new RecordException(e.getMessage());
		}
	}

	@Override
	public String toString() {
		text.clear();
		text.append("Record type: " + recordType);
		return text.getText();
	}
}
