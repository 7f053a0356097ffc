package QuavaTec;

/**
 * AES packet encryption.
 */
class AesGcmCipher {

    private CipherSuite cipher = null;
    private byte[] key = null;

    /** Random GCM nonce of the outgoing packet, new for each packet */
    private byte[] nonce = null;

    /**
     * Selects the cipher by method name; any name not matched here, null included, falls through
     * to the last id. Failures are rethrown as ChecksumException.
     */
    public void configure(String newMethod, String passphrase, String salt, boolean makeNonce) {
        try {
            // TLS cipher suite ids
            if (CoreUtils.textEquals("AES256GCM", newMethod)) {
                cipher = CipherSuite.forId(4866);
            } else if (CoreUtils.textEquals("AES128GCM", newMethod)) {
                cipher = CipherSuite.forId(4865);
            } else if (CoreUtils.textEquals("AES256", newMethod)) {
                cipher = CipherSuite.forId(53);
            } else {
                cipher = CipherSuite.forId(47);
            }
        } catch (Exception e) {
            throw new ChecksumException(e);
        }
        // Runs after the cipher is chosen, because the derived key length comes from
        // cipher.keyLength().
        try {
            key = KeyDerivation.derive(1024, "sha256", passphrase,
                    CoreUtils.toBytes(salt), cipher.keyLength());
            cipher.init(key, null);
        } catch (CryptoException ce) {
            throw new ChecksumException(ce);
        }
    }

    /**
     * Process AES-GCM tag data before en/decryption of a packet
     * @param toCipher
     *            <code>true</code> if the encoding is to be applied, or
     *            <code>false</code> if the decoding is to be applied
     * @param packet
     *            Packet buffer.
     * @param packetStart
     *            Position of the packet in the buffer; an incoming packet
     *            starts with its IV.
     * @param packetSize
     *            Size of the packet; an incoming packet ends with its tag.
     */
    public void processTag(boolean toCipher, byte[] packet, int packetStart, int packetSize) {
        // Non-AEAD ciphers return before the nonce is touched; encrypt then draws its own random
        // IV.
        if (!cipher.isAead()) {
            // no gcm
            return;
        }
        int ivSize = cipher.ivLength();
        byte[] iv = null;
        if (toCipher) {
            // Stored in the field so the next encrypt call uses this IV. For AEAD ciphers this
            // call must come before encrypt on every outgoing packet, or encrypt uses the previous
            // nonce, or null before any call.
            nonce = RandomBytes.next(ivSize);
            iv = nonce;
        } else {
            // decrypting/parsing incoming packet
            iv = CoreUtils.slice(packet, packetStart, ivSize);
        }
        // Both sides pass these header bytes; a different value on one side fails the tag check.
        byte[] headerData = CoreUtils.toBytes("NSRUDP_tag");
        byte[] inTag = null;
        if (!toCipher) {
            // The incoming tag is the last tagLength() bytes of the packet.
            inTag = CoreUtils.slice(packet, packetStart+packetSize-cipher.tagLength(), cipher.tagLength());
        }
        try {
            cipher.prepareTag(iv, headerData, inTag);
        } catch (Exception e) {
            throw new ChecksumException(e);
        }
    }

    /**
     * Output layout is IV, then the cipher output of one padding-count byte, that many zero bytes,
     * and the payload. Example with a 16-byte block and len 20: actLen 21, 21 % 16 = 5, so 11 zero
     * bytes and 1 + 11 + 20 = 32 plain bytes.
     */
    public byte[] encrypt(byte[] in, int offs, int len) {
        try {
            int ivSize = cipher.ivLength();
            byte[] headerIv = nonce;
            if (!cipher.isAead()) {
                headerIv = RandomBytes.next(ivSize);
            }
            cipher.init(key, headerIv);

            // start padding
            int actLen = 1 + len;
                int cipherBlockSize = ((cipher.blockSizeBits()/8));
                int remain = actLen % cipherBlockSize ;
                if( remain > 0 ){
                    // When actLen is already a multiple of the block size, remain stays 0 and no
                    // zero bytes are written.
                    remain = cipherBlockSize - remain;
                }
                // length and padding
                ByteStream newOut = new ByteStream();
                newOut.writeByte(remain);
                if( remain > 0 ){
                    newOut.writeAll(new byte[remain]);
                }
                newOut.write(in, offs, len);
            byte[] res = cipher.encrypt(newOut.toByteArray());
            byte[] result = new byte[ivSize + res.length];
            System.arraycopy(headerIv, 0, result, 0, ivSize);
            System.arraycopy(res, 0, result, ivSize, res.length);
            return result;
        } catch (Exception e) {
            throw new ChecksumException(e);
        }
    }

    /**
     * Expects IV, then ciphertext, then the tag for AEAD ciphers. In this class the incoming tag
     * reaches the cipher only through processTag(false, ...).
     */
    public byte[] decrypt(byte[] packet, int offs, int len) {
        try {
            int ivSize = cipher.ivLength();
            int headerOffs = offs;
            // leading IV
            byte[] headerIv = CoreUtils.slice(packet, headerOffs, ivSize);
            headerOffs += ivSize;
            cipher.init(key, headerIv);
            int cipherLen = len;
            // Example: len 60, 12-byte IV, 16-byte tag leaves 32 ciphertext bytes.
            cipherLen -= ivSize;
            if (cipher.isAead()) {
                cipherLen -= cipher.tagLength();
            }

            byte[] inRaw = CoreUtils.slice(packet, headerOffs, cipherLen);

            byte[] res = cipher.decrypt(inRaw);

            // evaluate padding length
            int pad = ( res[0] & 0xFF ) + 1;
            res = CoreUtils.slice(res, pad, res.length - pad);
            return res;
        } catch (Exception e) {
            throw new ChecksumException(e);
        }

    }
}
