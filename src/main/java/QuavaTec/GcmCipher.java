/*
 * Describes AES in GCM mode with its allowed block, key and IV sizes and defaults of a 256-bit
 * key, a 96-bit IV and a 128-bit tag. It also creates encryptor and decryptor objects. Each of
 * these owns a GcmState set up by GcmEngine.init and fed through processBlock. encrypt computes
 * and stores the authentication tag; decrypt recomputes the tag and compares it with the expected
 * one before returning data.
 */
package QuavaTec;

public class GcmCipher extends CipherAlgorithm {
    public GcmCipher() throws CryptoException {
        blockSizeRanges = new SizeRange[]{new SizeRange(128, 128, 0)};
        // Keys may range from 128 to 256 bits and IVs from 8 to 128 bits.
        keySizeRanges = new SizeRange[]{new SizeRange(128, 256, 64)};
        ivSizeRanges = new SizeRange[]{new SizeRange(8, 128, 8)};
        keySize = 256; //AES-256
        blockSize = 128;
        tagSize = 128;
        setIvSize(96);
    }

    @Override
    public AeadCipher newEncryptor(byte[] key, byte[] iv, byte[] aad) throws CryptoException {
        return new GcmEncryptor(key, iv, aad, this.getIvSize(), this.tagSize);
    }

    @Override
    public AeadCipher newDecryptor(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws CryptoException {
        return new GcmDecryptor(key, iv, aad, tag, this.getIvSize(), this.tagSize);
    }

    @Override
    public void initKey() throws CryptoException {
        // Sizes are in bits, so the default 256-bit key takes 32 random bytes.
        byte[] key = RandomBytes.next(this.keySize / 8);
        this.setKey(key);
    }

    @Override
    public void initNonce() throws CryptoException {
        // The default 96-bit IV takes 12 random bytes.
        byte[] nonce = RandomBytes.next(this.getIvSize() / 8);
        this.setIv(nonce);
    }

    class GcmState {
        public boolean encrypting = false;
        public byte[] tag = null;
        /**
         * Expected tag length in bytes; decrypt requires the supplied tag to be exactly this long.
         */
        public int tagLength = 12;
        public javax.crypto.Cipher aes = null;
        public int[] inverseRoundKeys = null;
        public byte[] iv = null;
        public byte[] counter = new byte[16];
        public ByteArrays hashTable = null;
        public byte[] workBuffer = new byte[24];
        public byte[] hashSubkey = new byte[16];
        public byte[] initialCounter = new byte[16];
        public byte[] aad = null;
        public byte[] pendingInput = null;
        public byte[] lastBlock = null;
        public byte[] partialBlock = null;
        public byte[] ghash = new byte[16];
        public int bufferedBytes = 0;
        public long aadLength = 0L;
        public long dataLength = 0L;

        GcmState() {
        }
    }

    class GcmDecryptor extends BlockDecryptor implements AeadCipher {
        private final GcmState state = new GcmState();
        private final byte[] key;

        GcmDecryptor(byte[] key, byte[] iv, byte[] aad, byte[] tag, int ivSize, int tagSize) {
            super(iv, 16, 16, 1, 1, tagSize);
            this.streaming = true;
            this.authenticated = true;
            this.hasTag = true;
            this.key = key;
            this.state.tag = tag;
            GcmEngine.init(this.state, false, this.key, iv, aad, ivSize);
        }

        @Override
        public void reset(byte[] key, byte[] iv, byte[] aad, int ivSize) throws CryptoException {
            // Reinitialises the state for decryption with the given key, IV and AAD.
            GcmEngine.init(this.state, false, key, iv, aad, ivSize);
        }

        @Override
        protected void finish() throws Exception {
        }

        @Override
        protected void processBlock(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
            GcmEngine.process(this.state, input, inputOffset, length, output, outputOffset);
        }

        @Override
        public byte[] decrypt(byte[] data, int offset, int length) throws Exception {
            // An empty tag is rejected whenever a tag length is expected.
            if (this.state.tag.length <= 0 && this.state.tagLength != 0) {
                throw new ChecksumException("Tag must be specified.");
            }

            String msg = "Failed to decrypt: invalid cipher/tag.";
            // A wrong tag length reports the same generic message as a failed comparison.
            if (this.state.tagLength != this.state.tag.length) {
                throw new ChecksumException(2001, msg);
            }

            byte[] buf = new byte[length];
            byte[] tag = new byte[this.state.tagLength];
            System.arraycopy(data, offset, buf, 0, length);
            // finalizeTag works on a copy of the input and writes the recomputed tag into a
            // separate array.
            GcmEngine.finalizeTag(this.state, buf, tag);
            // The whole tag arrays are compared, and the data is returned only when they are
            // equal.
            if (!java.security.MessageDigest.isEqual(tag, this.state.tag)) {
                throw new ChecksumException(2001, msg);
            }
            return buf;
        }

        @Override
        public byte[] getTag() {
            return this.state.tag;
        }

        @Override
        public void setTag(byte[] tag) {
            this.state.tag = tag;
        }
    }


    class GcmEncryptor extends BlockEncryptor implements AeadCipher {
        private final GcmState state = new GcmState();
        private final byte[] key;

        GcmEncryptor(byte[] key, byte[] iv, byte[] aad, int ivSize, int tagSize) {
            super(iv, 16, 16, 1, 1, tagSize);
            this.streaming = true;
            this.authenticated = true;
            this.hasTag = true;
            this.key = key;
            GcmEngine.init(this.state, true, this.key, iv, aad, ivSize);
        }

        @Override
        protected void finish() throws Exception {

        }

        @Override
        protected void processBlock(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
            GcmEngine.process(this.state, input, inputOffset, length, output, outputOffset);
        }

        @Override
        public byte[] encrypt(byte[] data, int offset, int length) throws Exception {
            byte[] buf = new byte[length];
            // A fresh tag array for each call means getTag returns the tag from the latest
            // encrypt.
            this.state.tag = new byte[this.state.tagLength];
            System.arraycopy(data, offset, buf, 0, length);
            GcmEngine.finalizeTag(this.state, buf, this.state.tag);
            return buf;
        }

        @Override
        public byte[] getTag() {
            return this.state.tag;
        }

        /**
         * An encryptor's tag comes only from encrypt, so a tag passed in here is ignored.
         */
        @Override
        public void setTag(byte[] tag) {
        }
    }
}
