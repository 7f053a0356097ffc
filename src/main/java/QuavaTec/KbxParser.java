/*
 * Reads a keybox (KBX) byte image. It first checks the 32-byte first blob, then walks the
 * following blobs one at a time, each from its length field to its trailing 20-byte checksum.
 * Every blob's key info, user IDs and signature fields are read to move the position. Blobs of
 * type 2 whose checksum verifies have their keyblock handed to PgpKeyReader, which appends keys to
 * the shared key list. All reads go through one offset into data and are bounds-checked, throwing
 * ChecksumException 147 on overrun. Progress and per-blob errors go to the optional listener.
 */
package QuavaTec;

import java.util.Vector;

class KbxParser extends BinaryParser {
	// ----------------------------------
	// Variables
	// ----------------------------------

	private long createdAt = 0;
	/**
	 * Header fields kept from the last parse and used only for verbose reporting.
	 */
	private long lastMaintenance = 0;
	private int flags = 0;
	/**
	 * Read position into data, shared by all read helpers. Each helper advances it by the bytes it
	 * consumes.
	 */
	private int offset = 0;
	/**
	 * Current input, held by reference while parse runs.
	 */
	private byte[] data;

	/**
	 * Collects keys across all blobs of one parse. It is cleared when parse starts and returned
	 * as-is by getKeys.
	 */
	private Vector keys = new Vector();
	private ParserListener listener = null;

	// ----------------------------------
	// Constructors
	// ----------------------------------

	public KbxParser() {
	}

	// ----------------------------------
	// Public Functions
	// ----------------------------------

	public void setListener(ParserListener listener) {
		this.listener = listener;
	}

	public Vector getKeys() {
		return keys;
	}

	/**
	 * Resets offset and keys, so one parser can be reused. The first blob must be type 1 and carry
	 * the KBXf magic at bytes 8 to 11.
	 */
	public void parse(byte[] binData) {
		// -----------------------------------
		// Check for a valid kbx-file.
		// The first blob type must be 1
		// -----------------------------------
		ByteBuilder output = new ByteBuilder();
		data = binData;
		offset = 0;
		keys.clear();

		int headerLength = readUint32();
		byte headerType = readSignedByte();
		if (headerType != 1)
			throw new ChecksumException(147, PgpHelper.errorMessage(147));

		readSignedByte(); // Version
		flags = readUint16();

		readInto(4, output);
		if (!output.matchesText("KBXf"))
			throw new ChecksumException(147, PgpHelper.errorMessage(147));

		readUint32(); // Reserved space
		createdAt = readUint32();
		lastMaintenance = readUint32(); // Timestamp of last maintenance
		// The header read here is 32 bytes (4+1+1+2+4+4+4+4+4+4). headerLength is only reported,
		// so blob parsing starts at offset 32 whatever it says.
		readUint32();
		readUint32();

		if (isVerbose()) {
			TextBuffer message = new TextBuffer();
			message.setFormat(
					"Found First blob. Length: %d, Flags: %d, Created at: %d, Last maintenance run: %d",
					headerLength, flags, createdAt, lastMaintenance);

			reportMessage(message.getText());
		}

		// Each parseKeyBlob call either throws or ends exactly at its blob's start plus length, so
		// this walks the blobs back to back until the data is used up.
		while (offset < data.length) {
			parseKeyBlob();
		}
	}

	/**
	 * Returns true if PublicKeyRing was found, false otherwise.
	 * 
	 * @param filePath a directory that may contain pubring.kbx, or a file path.
	 **/
	public static boolean hasPublicKeyRing(String filePath) {
		// -------------------------------------
		// Check if input is a directory
		// -------------------------------------
		if ((PgpHelper.isDirectory(filePath))) {
			// For a directory, the result depends on pubring.kbx existing inside it.
			TextBuffer finalPath = new TextBuffer();
			PgpHelper.combinePath(filePath, "pubring.kbx", finalPath);

			return PgpHelper.fileExists(finalPath.getText());
		}

		// -------------------------------------
		// If it's a file, then this function
		// only returns true if the file name
		// is pubring.kbx
		// -------------------------------------
		TextBuffer path = new TextBuffer();
		// For anything else only the name is tested. The file is not checked for existence, so a
		// missing path ending in pubring.kbx still yields true.
		path.set(filePath);

		return path.endsWith("pubring.kbx");
	}

	// ----------------------------------
	// Support Functions
	// ----------------------------------

	private void parseKeyBlob() {
		// start anchors every in-blob offset: key ID, user ID, data offset and checksum.
		int start = offset;
		int length = readUint32();

		byte type = readSignedByte(); // Blob type
		byte version = readSignedByte(); // Version

		int blobFlags = readUint16();
		int dataOffset = readUint32(); // Keyblock information
		int dataLength = readUint32();

		int keyCount = readUint16();
		int keyInfoLength = readUint16();

		boolean isVerbose = isVerbose();
		ByteBuilder buffer = new ByteBuilder();
		ByteBuilder kidBuffer = new ByteBuilder();
		TextBuffer message = new TextBuffer();

		Vector binKeyItems = new Vector();

		if (isVerbose) {
			message.appendFormat("Found key blob. Length: %d, Type: %s, Version: %d, Blob-Flags: %d, ", length,
					blobTypeName(type), version, blobFlags);
			message.appendFormat("Data-Offset: %d, Data-Length: %d, Key-Count: %d, Key-Info-Length: %d.\r\n",
					dataOffset, dataLength, keyCount, keyInfoLength);
		}

		for (int i = 0; i < keyCount; i++) {
			// --------------------------------------
			// Read Key Info
			// --------------------------------------
			buffer.reset();
			kidBuffer.reset();

			// Each key-info record is keyInfoLength bytes, and the whole record must be present
			// before its fixed fields are read.
			ensureAvailable(keyInfoLength);

			readInto(20, buffer); // Fingerprint, 20 bytes
			int keyIdOffset = readUint32(); // Offset of the key id in the blob
			int keyFlags = readUint16();

			readUint16(); // Reserved.
			// The fixed part is 20 + 4 + 2 + 2 = 28 bytes. A keyInfoLength below 28 gives a
			// negative skip, which throws.
			skip(keyInfoLength - 28); // Skip the rest of the key info.

			kidBuffer.reset(); // Reset kid Buffer.
			// The 8-byte key ID is copied from the blob at start + keyIdOffset without moving
			// offset. The long sum keeps a large offset from wrapping.
			ensureRange((long) start + keyIdOffset, 8);
			kidBuffer.set(data, start + keyIdOffset, 8);

			KeyBlobRecord keyBlob = new KeyBlobRecord();
			keyBlob.init(buffer.getBytes(), 20, kidBuffer, keyFlags);
			binKeyItems.add(keyBlob);

			if (isVerbose) {
				message.appendFormat("\t[%d] Key-Fingerprint: ", i);
				message.appendHex(buffer.getBytes(), 0, 20);
				message.appendFormat(" Key-Flags: %d, Key-Kid-Offset: %d, Key-Kid: ", keyFlags, keyIdOffset);
				message.appendHex(kidBuffer.getBytes(), 0, kidBuffer.length());
				message.append("\r\n");
			}
		}

		// ----------------------------------------
		// Read Serial Number
		// ----------------------------------------
		ByteBuilder serialBuffer = new ByteBuilder();
		// A 16-bit length precedes the serial number bytes.
		readInto(readUint16(), serialBuffer);

		if (isVerbose) {
			message.append("Serial-Number: ");
			message.appendHex(serialBuffer.getBytes(), 0, serialBuffer.length());
			message.append(", ");
		}

		// -------------------------------------------
		// Read User-ID Info Blob
		// -------------------------------------------

		int uidCount = readUint16();
		int uidInfoLength = readUint16();

		if (isVerbose)
			message.appendFormat("Uid-Count: %d, Uid-Info-Length: %d\r\n", uidCount, uidInfoLength);

		for (int u = 0; u < uidCount; u++) {
			// Same pattern as the key info: 12 fixed bytes are read and the rest of uidInfoLength
			// is skipped. The user ID text is then copied in place from the blob without moving
			// offset.
			ensureAvailable(uidInfoLength);

			int blobOffset = readUint32(); // Offset into the Blob data
			int blobLength = readUint32(); // Length of Uid.

			int uidFlags = readUint16();
			int uidValidity = readUint16();

			// Skip the rest of the uid info.
			skip(uidInfoLength - 4 - 4 - 2 - 2);

			ensureRange((long) start + blobOffset, blobLength);
			kidBuffer.set(data, start + blobOffset, blobLength);

			if (isVerbose) {
				message.appendFormat("\t[%d] Uid-Offset: %d, Uid-Length: %d, Uid-Flags: %d, Uid-Validity: %d, Uid: %s\r\n", u,
						blobOffset, blobLength, uidFlags, uidValidity, kidBuffer.asString());
			}
		}

		// --------------------------------------------------------
		// After that, the signature information comes.
		// --------------------------------------------------------

		int sigCount = readUint16();
		// Each signature entry is read as 4 bytes; the value after the count is not used.
		readUint16();

		for (int s = 0; s < sigCount; s++) {
			readUint32();
		}

		// These fixed fields are read only to advance the position.
		readUint8();
		readUint8();
		readUint16();

		readUint32();
		readUint32();
		readUint32();

		// A length-prefixed extension block, held in the reused kidBuffer.
		int extLength = readUint32();
		kidBuffer.reset();

		readInto(extLength, kidBuffer);

		// The keyblock must start at the data offset of the blob.
		if (start + dataOffset != offset)
			throw new ChecksumException(147, PgpHelper.errorMessage(147));

		// The keyblock, dataLength bytes long, is copied out for the key reader.
		ByteBuilder certificateBuffer = new ByteBuilder();
		readInto(dataLength, certificateBuffer);
		
		// Whatever lies between the keyblock and the last 20 bytes is skipped. For example, a blob
		// at start 32 with length 400 has its checksum at 412, so an offset of 390 skips 22 bytes.
		// A negative gap throws in skip.
		int padding = (start + length - 20) - offset;
		skip(padding); // Skip extra padding

		kidBuffer.reset();
		readInto(20, kidBuffer);

		if (isVerbose) {
			message.append("Checksum: ");
			message.appendHex(kidBuffer.getBytes(), 0, kidBuffer.length());

			reportMessage(message.getText());
		}

		// A deleted blob (type 0) keeps its old checksum: skip it.
		if (type == 0)
			return;

		// Calculate and Check Digest
		if (!verifyChecksum(data, start, length - 20, kidBuffer.getBytes(), kidBuffer.length())) {
			// On a checksum mismatch the error goes to the listener and the blob is dropped, but
			// parsing continues with the next blob.
			message.setFormat("Key blob with base offset of %d has invalid checksum.", start);

			report(147, message.getText());
			return;
		}

		// Only type 2 blobs contribute keys. Other verified types, such as 3, are read past and
		// produce nothing.
		if (type == 2) {
			// Read the OpenPGP keyblock.
			ValueList logOut = new ValueList();
			// Keys are appended to the shared list, and each message the reader collects is
			// forwarded as error code 117.
			PgpKeyReader.readKeys(certificateBuffer.getBytes(), certificateBuffer.length(), keys, true, logOut);

			// Report the messages collected while reading.
			if (logOut.size() > 0) {
				for (int j = 0; j < logOut.size(); j++) {
					report(117, logOut.getString(j));
				}
			}
		}
	}

	/**
	 * The checksum covers the blob from its start up to, but not including, its 20-byte checksum.
	 * A SHA-1 match returns true. Otherwise, a digest whose first four bytes are zero is compared
	 * as an MD5 digest held in the bytes after them.
	 */
	private static boolean verifyChecksum(byte[] data, int offset, int length, byte[] digest, int digestLength) {
		byte[] hashBytes = null;

		try {
			HashFunction hash = new HashFunction();
			hash.setAlgorithm("SHA1");
			hash.update(data, offset, length, true);

			hashBytes = hash.digest();
		} catch (CryptoException ex) {
		}

		if (ByteArrays.areEqual(digest, hashBytes))
			return true;

		// -------------------------------------
		// Do MD5
		// -------------------------------------
		if (digest[0] == 0 && digest[1] == 0 && digest[2] == 0 && digest[3] == 0) {
			// ------------------------------------
			// Checksum is calculated using the MD5
			// hash process, offset by the omission
			// of the four preceding zero bytes
			// ------------------------------------
			try {
				HashFunction md5 = new HashFunction();
				md5.setAlgorithm("MD5");
				md5.update(data, offset, length, true);

				hashBytes = md5.digest();
			} catch (CryptoException ex) {
			}

			// For a 20-byte digest this compares digest bytes 4 to 19 with MD5 bytes 0 to 15.
			for (int i = 4; i < digestLength; i++) {
				if (digest[i] != hashBytes[i - 4])
					return false;
			}

			return true;
		}

		return false;
	}

	// ----------------------------------
	// Read Support Methods
	// ----------------------------------

	private int readUint8() {
		return readBigEndian(1);
	}

	private int readUint16() {
		return readBigEndian(2);
	}

	private int readUint32() {
		return readBigEndian(4);
	}

	/**
	 * Decodes length bytes at offset through PgpHelper.readInt and moves offset past them.
	 * readUint8, readUint16 and readUint32 are the 1-, 2- and 4-byte cases.
	 */
	private int readBigEndian(int length) {
		ensureAvailable(length);

		int result = PgpHelper.readInt(data, offset, length);
		offset += length;

		return result;
	}

	private byte readSignedByte() {
		ensureAvailable(1);

		byte result = data[offset];
		offset++;

		return result;
	}

	private void skip(int length) {
		ensureAvailable(length);

		offset += length;
	}

	private void readInto(int length, ByteBuilder buffer) {
		ensureAvailable(length);

		buffer.append(data, offset, length);
		offset += length;
	}

	/**
	 * Compares against the bytes left rather than computing offset + length, so a huge length
	 * cannot overflow past the check. Negative lengths are rejected as well.
	 */
	private void ensureAvailable(int length) {
		if (length < 0 || length > data.length - offset)
			throw new ChecksumException(147, PgpHelper.errorMessage(147));
	}

	/**
	 * Checks an absolute in-blob range in long arithmetic, so start plus a large offset cannot
	 * wrap.
	 */
	private void ensureRange(long position, long length) {
		if (position < 0 || length < 0 || position + length > data.length)
			throw new ChecksumException(147, PgpHelper.errorMessage(147));
	}

	// ----------------------------------
	// Helpers
	// ----------------------------------

	private String blobTypeName(int blobType) {
		// Used only in verbose messages. Other types, including deleted blobs (0), give an empty
		// name.
		if (blobType == 2)
			return "OpenPGP";
		if (blobType == 3)
			return "X509";
		if (blobType == 1)
			return "FirstBlob";

		return "";
	}

	private void report(int code, String message) {
		if (this.listener != null)
			this.listener.onError(code, message);
	}

	private void reportMessage(String message) {
		if (this.listener != null)
			this.listener.onMessage(message);
	}

	/**
	 * Verbose detail is built only when a listener exists and enables level 2.
	 */
	private boolean isVerbose() {
		return listener == null ? false : listener.isLevelEnabled(2);
	}
}
