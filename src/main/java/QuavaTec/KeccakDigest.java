/*
 * Computes a Keccak sponge hash over a 5x5 array of 64-bit lanes. The constructor fixes a 512-bit
 * output and a 72-byte rate. hashCore gathers input in a byte buffer and passes each complete
 * 72-byte block to absorbBlocks, which XORs the block into the rate lanes and runs the 24-round
 * permutation keccakF. hashFinal pads the bytes left in the buffer, absorbs them and squeezes the
 * output bytes from the lanes. Padding uses domain byte 6 by default, or 1 after
 * setKeccakPadding(true).
 */
package QuavaTec;

public class KeccakDigest extends DigestAlgorithm
{
    /**
     * keccakF applies one constant per round, in order: round i XORs entry i into lane [0][0].
     */
    public static final long[] roundConstants = { 
    		1L, 32898L, -9223372036854742902L, -9223372034707259392L,
			32907L, 2147483649L, -9223372034707259263L, -9223372036854743031L,
			138L, 136L, 2147516425L, 2147483658L, 2147516555L, -9223372036854775669L, 
			-9223372036854742903L, -9223372036854743037L, -9223372036854743038L, -9223372036854775680L,
			32778L, -9223372034707292150L, -9223372034707259263L,
    		-9223372036854742912L, 2147483649L, -9223372034707259384L };
    
    /**
     * Rotation amount for lane [x][y], indexed in the same order as state.
     */
    public static final long[][] rotationOffsets = { {0, 36, 3, 41, 18}, {1, 44, 10, 45, 2}, {62, 6, 43, 15, 61},
    		{28, 55, 25, 21, 56}, {27, 20, 39, 8, 14} };

    /**
     * Indexed as state[x][y]; absorbing and squeezing both walk the lanes in the order x + 5*y.
     */
    protected long[][] state = null;
    /**
     * Holds a partial block. Between hashCore calls bufferLength stays below blockSize, so only
     * the first blockSize bytes are ever used.
     */
    protected byte[] buffer = null;
    protected int bufferLength = 0;
	/**
	 * Rate in bytes. blockSize/8 lanes are absorbed per block and are the only lanes read when
	 * squeezing.
	 */
	protected int blockSize;
    protected boolean keccakPadding = false;
    
    public KeccakDigest() {
		super();
		hashSizeValue = 512;
		this.blockSize = 72;
		this.keccakPadding = false;
		initialize();
	}
	
    public void setKeccakPadding(boolean useKeccakPadding) { this.keccakPadding = useKeccakPadding; }
    
    /**
     * Copies lanes, buffered bytes and settings into a digest that is already initialised.
     * target.buffer must be at least as long as this buffer.
     */
    protected void copyStateTo(KeccakDigest target){
		for (int i=0; i<5; i++){
    		for (int j=0; j<5; j++){
    			target.state[i][j] = this.state[i][j];
    		}
    	}
    	System.arraycopy(buffer, 0, target.buffer, 0, buffer.length);
    	target.bufferLength = this.bufferLength;
    	target.blockSize = this.blockSize;
    	target.hashSizeValue = this.hashSizeValue;
    	target.keccakPadding = this.keccakPadding;
	}
	
    @Override
    public Object clone() throws CloneNotSupportedException{
    	// The default constructor allocates state and buffer, and copyStateTo then overwrites them
    	// along with the size and padding settings.
    	KeccakDigest cloned = new KeccakDigest();
    	copyStateTo(cloned);
    	
    	return cloned;
    }
 
    @Override
    protected byte[] hashFinal()
    {
        // Because bufferLength is always below blockSize, the padded message is exactly one block.
        byte[] padded = padMessage(this.buffer, this.bufferLength);
        absorbBlocks(padded, this.blockSize);
        hashValue = new byte[hashSizeValue / 8];
        int offset = 0;
        // Squeezes lanes in x + 5*y order, each little-endian, and stops after hashSizeValue/8
        // bytes. 512 bits take 64 bytes, which are the first 8 of the 9 rate lanes.
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                if ((j + 5 * i) < (this.blockSize / 8)) {
                    long n = this.state[j][i];
                    for (int k = 0; k < 8 && (offset < hashSizeValue / 8); ++k, n >>= 8) {
                        this.hashValue[offset] = (byte)n;
                        ++offset;
                    }
                }
            }
        }
        
        return this.hashValue;
    }
    
    @Override
    protected void hashCore(byte[] data, int off, int len){
		if (data == null){
			throw new NullArgumentException("data");
		}
		// Input that does not complete the pending block is only appended to the buffer.
		if (len < (blockSize - this.bufferLength)){
			System.arraycopy(data, off, this.buffer, this.bufferLength, len);
			this.bufferLength += len;
			return;
		}
		int inChunkSize = 0;
		// Example with blockSize 72, bufferLength 10 and len 200: 62 bytes complete the buffered
		// block, 72 of the remaining 138 form one whole block, and the last 66 (from off+134)
		// become the new buffer.
		if (this.bufferLength > 0){
			inChunkSize = blockSize - this.bufferLength;
			System.arraycopy(data, off, this.buffer, this.bufferLength, inChunkSize);
			absorbBlocks(buffer, blockSize);
		}
		if (len - inChunkSize >= blockSize){
			int blocksSize = (len - inChunkSize);
			// Rounds down to whole blocks so that the length check in absorbBlocks passes.
			blocksSize -= ((blocksSize) % blockSize);
			byte[] blocks = new byte[blocksSize];
			System.arraycopy(data, off + inChunkSize, blocks, 0, blocks.length);
			absorbBlocks(blocks, blocks.length);
		}
		bufferLength = (len - inChunkSize) % blockSize;
		if (bufferLength > 0){
			System.arraycopy(data, off + len - this.bufferLength, this.buffer, 0, this.bufferLength);
		}          
    }
    
    @Override
	public void initialize() {
		// Fresh lane arrays zero the state. The constructor calls this before any hashing.
		bufferLength = 0;
		state = new long[5][];
		for (int i=0; i< state.length; i++){
			state[i] = new long[5];
		}
		buffer = new byte[144];
	}

    private byte[] padMessage(byte[] message, int length)
    {
        // Rounds up to the next multiple of blockSize, and adds a full block when length is
        // already a multiple. For example, length 10 gives 72.
        int messageSize = length + this.blockSize - length % this.blockSize;
        byte[] padded = new byte[messageSize];
        System.arraycopy(message, 0, padded, 0, length);
        // Only when the data fills all but the last byte (remainder 71 of 72) do the domain bits
        // and the closing 0x80 bit share one byte, giving 0x86 or 0x81.
        if (length % this.blockSize > this.blockSize - 2) {
            padded[length] = (byte) (this.keccakPadding ? 0x81 : 0x86);
        }
        else {
            if (this.keccakPadding) {
                padded[length] = 1;
            }
            else {
                padded[length] = 6;
            }
            // Sets the closing high bit in the last byte of the block.
            padded[messageSize - 1] = -128;
        }
        return padded;
    }
    
    protected void absorbBlocks(byte[] data, int length){
        if (length % blockSize != 0){
			throw new CryptoException("The message size must be an integral multiple of the block size.");
		}
    	int blockLanes = blockSize / 8; 
        for (int block = 0; block < length / this.blockSize; block++){
			for (int i=0; i<5; i++){
	    		for (int j=0; j<5; j++){
	    			// Only the first blockSize/8 lanes (9 for 72 bytes) take input; the remaining
	    			// lanes are never written from data.
	    			if (j + 5*i < blockLanes){
	    				state[j][i] ^= readLong(data, (j + block * blockLanes + 5*i) * 8);
	    			}
	    		}
	    	}
			keccakF(state);
		}
    }
    
    /**
     * Assembles a lane from eight bytes, little-endian: array[idx] becomes the lowest byte.
     */
    private static long readLong(byte[] array, int idx){
    	return  (((long)(array[idx+7] & 0xFF)) << 56) |
    			(((long)(array[idx+6] & 0xFF)) << 48) |
    			(((long)(array[idx+5] & 0xFF)) << 40) |
    			(((long)(array[idx+4] & 0xFF)) << 32) |
    			(((long)(array[idx+3] & 0xFF)) << 24) |
    			(((long)(array[idx+2] & 0xFF)) << 16) |
    			(((long)(array[idx+1] & 0xFF)) << 8) |
    			( ((long)(array[idx] & 0xFF)) );
    }
    
    private static void keccakF(long[][] a)
    {
        for (int i = 0; i < 24; i++){
			keccakRound(a, roundConstants[i]);
		}
    }
    
    private static void keccakRound(long[][] a, long roundConstant)
    {
        long[] c = new long[5];
		long[] d = new long[5];
    		long[][] b = new long[5][];
			for (int i=0; i<5; i++){
				b[i] = new long[5];
			}
    	// Theta step: c holds the column parities, and d combines the left neighbour with the
    	// right neighbour rotated left by 1.
    	for (int i=0; i<5; i++){
    	    c[i] = a[i][0] ^ a[i][1] ^ a[i][2] ^ a[i][3] ^ a[i][4];
    	}
    	
    	for (int i=0; i<5; i++){
    	    d[i] = c[(i+4)%5] ^ ((c[(i+1)%5] << 1) | (c[(i+1)%5] >>> 63));
    	}
    	
    	for (int i=0; i<5; i++){
    		for (int j=0; j<5; j++){
    	        a[i][j] = a[i][j] ^ d[i];
    		}
    	}
    	
    	// Rho and pi steps: each lane is rotated by its offset and moved to b[y][2x+3y mod 5]. For
    	// offset 0, Java masks the shift count 64 to 0, so the lane passes through unchanged.
    	for (int i=0; i<5; i++){
    		for (int j=0; j<5; j++){
	            b[j][mod(2*i+3*j, 5)] = (a[i][j] << rotationOffsets[i][j]) | (a[i][j] >>> (64-rotationOffsets[i][j]));
    		}
    	}
    	
    	// Chi step: a nonlinear mix along x that reads only b, so a can be overwritten in place.
    	for (int i=0; i<5; i++){
    		for (int j=0; j<5; j++){
	            a[i][j] = b[i][j] ^ ((~b[mod(i+1,5)][j]) & b[mod(i+2,5)][j]);
    		}
    	}
    	
        // Iota step: only lane [0][0] receives the round constant.
        a[0][0] = a[0][0] ^ roundConstant;
    }
    
    /**
     * Returns a non-negative remainder: mod(-3,5) gives 2 where % gives -3. A negative n is
     * handled by flipping both signs.
     */
    private static int mod(int a, int n)
    {
        if (n < 0) {
            return mod(-a, -n);
        }
        int res = a % n;
        if (res < 0) {
            res += n;
        }

        return res;
    }

}
