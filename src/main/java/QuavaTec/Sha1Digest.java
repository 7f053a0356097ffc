/*
 * Computes a SHA-1 digest in steps. update fills a 64-byte buffer and compresses each full block
 * with processBlock, while a 64-bit bit count is kept in two ints. digest pads the final block
 * through padBuffer, writes the five state words out as 20 big-endian bytes and marks the object
 * finished; reset restores the initial state. Both update and digest throw ChecksumException while
 * SecurityFlags.sha1Allowed is false.
 */
package QuavaTec;

public class Sha1Digest extends BaseDigest
{

    // SHA-1 round constants
    private static final int[] roundConstants = { 0x5A827999, 0x6ED9EBA1, 0x8F1BBCDC, 0xCA62C1D6 };

    /**
     * Running hash words; entries 0 to 4 carry the state from one block to the next.
     */
    private int[]              digestState    = new int[20];

    /**
     * Count of bytes waiting in buffer, 0 to 63 between calls, because a full block resets it to
     * 0.
     */
    private int                bufferOffset   = 0;

    private byte[]             buffer         = new byte[64];

    /**
     * Together with bitCountLow this holds the message length in bits; the low word is read as
     * unsigned.
     */
    private int                bitCountHigh   = 0;

    private int                bitCountLow    = 0;

    private boolean            finished       = false;

    /**
     * Scratch space for the 80 expanded message words of one block.
     */
    private int[]              schedule       = new int[80];


    public Sha1Digest()
    {
        super();
        digestLength = 160;
        reset();
    }


    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // The constructor has already reset the new instance; each array is then copied element by
        // element, so the two digests share no arrays.
        Sha1Digest copy = new Sha1Digest();

        for( int i = 0; i < digestState.length; i++ )
        {
            copy.digestState[i] = digestState[i];
        }

        copy.bufferOffset = bufferOffset;

        for( int i = 0; i < buffer.length; i++ )
        {
            copy.buffer[i] = buffer[i];
        }

        copy.bitCountHigh = bitCountHigh;

        copy.bitCountLow = bitCountLow;

        copy.finished = finished;

        for( int i = 0; i < schedule.length; i++ )
        {
            copy.schedule[i] = schedule[i];
        }

        return copy;
    }


    @Override
    public void reset()
    {
        bitCountLow = 0;
        bitCountHigh = 0;
        bufferOffset = 0;

        // Standard SHA-1 initial hash words, written as signed ints.
        digestState[0] = 1732584193;
        digestState[1] = -271733879;
        digestState[2] = -1732584194;
        digestState[3] = 271733878;
        digestState[4] = -1009589776;

        finished = false;
    }


    @Override
    protected byte[] digest()
    {
        if( !SecurityFlags.sha1Allowed )
        {
            throw new ChecksumException( 702, "SHA1 is deprecated." );
        }


        // Padding happens only once. Afterwards the buffer and counts are cleared, so a second
        // call just writes out the same state again.
        if( !finished )
        {
            padBuffer();

            for( int i = 0; i < 64; i++ )
            {
                buffer[i] = 0;
            }

            bitCountLow = 0;
            bitCountHigh = 0;
            finished = true;
        }

        digestOutput = new byte[20];

        for( int i = 0; i < 20; i++ )
        {
            // The output is big-endian: byte i comes from word i/4, shifted right by 24, 16, 8 or
            // 0. For example, i = 5 takes word 1 shifted right by 16.
            digestOutput[i] = (byte)( digestState[i >>> 2] >>> ( 8 * ( 3 - ( i & 3 ) ) ) );
        }

        return digestOutput;
    }


    @Override
    protected void update( byte[] src, int offset, int len )
    {
        if( !SecurityFlags.sha1Allowed )
        {
            throw new ChecksumException( 702, "SHA1 is deprecated." );
        }

        if( src == null )
        {
            throw new NullArgumentException( "data" );
        }

        while( len > 0 )
        {
            // Copies only up to the end of the current block, so 100 bytes into an empty buffer go
            // in as 64 bytes, which are compressed, and then 36 bytes.
            int tocopy = Math.min( len, 64 - bufferOffset );
            System.arraycopy( src, offset, buffer, bufferOffset, tocopy );

            offset += tocopy;
            len -= tocopy;

            bufferOffset += tocopy;

            int newbitcount = bitCountLow + tocopy * 8;

            // A carry into the high word happens when the unsigned low word wraps. For example,
            // low -8 (0xFFFFFFF8) plus one byte gives 0, so high is incremented.
            if( bitCountLow < 0 )
            {
                if( newbitcount >= 0 )
                {
                    bitCountHigh++;

                    // If the high word wraps to zero, the method returns at once, without storing
                    // bitCountLow or copying any remaining input.
                    if( bitCountHigh == 0 )
                    {
                        return;
                    }
                }
            }

            bitCountLow = newbitcount;

            if( bufferOffset == 64 )
            {
                processBlock();
            }
        }
    }


    private void processBlock()
    {
        for( int i = 0; i < 16; i++ )
        {
            // Bytes are read big-endian. The masks strip the sign extension from the byte cast:
            // 0x80 shifted by 16 gives 0xFF800000, which masks to 0x00800000.
            schedule[i] = ( (int)buffer[i * 4] << 24 ) & 0xFF000000;
            schedule[i] |= ( (int)buffer[i * 4 + 1] << 16 ) & 0x00FF0000;
            schedule[i] |= ( (int)buffer[i * 4 + 2] << 8 ) & 0x0000FF00;
            schedule[i] |= ( (int)buffer[i * 4 + 3] ) & 0x000000FF;
        }

        for( int i = 16; i < 80; i++ )
        {
            int value = schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16];
            // Each expanded word is the XOR of four earlier words, rotated left by one bit.
            schedule[i] = value << 1 | value >>> 31;
        }

        int A = digestState[0];
        int B = digestState[1];
        int C = digestState[2];
        int D = digestState[3];
        int E = digestState[4];

        for( int i = 0; i < 20; i++ )
        {
            // Rounds 0 to 19 use the choice function: each bit comes from C where B has a 1 and
            // from D where B has a 0.
            int temp = ( A << 5 | A >>> 27 ) + ( B & C | ~B & D ) + E + schedule[i] + roundConstants[0];
            E = D;
            D = C;
            C = ( B << 30 | B >>> 2 );
            B = A;
            A = temp;
        }

        for( int i = 20; i < 40; i++ )
        {
            int temp = ( A << 5 | A >>> 27 ) + ( B ^ C ^ D ) + E + schedule[i] + roundConstants[1];
            E = D;
            D = C;
            C = ( B << 30 | B >>> 2 );
            B = A;
            A = temp;
        }

        for( int i = 40; i < 60; i++ )
        {
            // Rounds 40 to 59 use the majority of B, C and D; rounds 20 to 39 and 60 to 79 use
            // their parity.
            int temp = ( A << 5 | A >>> 27 ) + ( B & C | B & D | C & D ) + E + schedule[i] + roundConstants[2];
            E = D;
            D = C;
            C = ( B << 30 | B >>> 2 );
            B = A;
            A = temp;
        }

        for( int i = 60; i < 80; i++ )
        {
            int temp = ( A << 5 | A >>> 27 ) + ( B ^ C ^ D ) + E + schedule[i] + roundConstants[3];
            E = D;
            D = C;
            C = ( B << 30 | B >>> 2 );
            B = A;
            A = temp;
        }

        digestState[0] += A;
        digestState[1] += B;
        digestState[2] += C;
        digestState[3] += D;
        digestState[4] += E;

        // Resetting the offset lets update and padBuffer refill the buffer from byte 0.
        bufferOffset = 0;
    }


    private void padBuffer()
    {
        // Append the 0x80 pad byte and zero-fill up to byte 56,
        // processing an extra block when there is no room left.

        if( bufferOffset > 55 )
        {
            // Offsets 56 to 63 leave no room for the 8 length bytes, so those go in a second
            // block. For example, offset 60 puts 0x80 at 60 and zeros at 61 to 63, then compresses
            // the block and zeros bytes 0 to 55.
            buffer[bufferOffset++] = (byte)0x80;

            while( bufferOffset < 64 )
            {
                buffer[bufferOffset++] = (byte)0x00;
            }

            processBlock();

            while( bufferOffset < 56 )
            {
                buffer[bufferOffset++] = (byte)0x00;
            }
        }
        else
        {
            buffer[bufferOffset++] = (byte)0x80;

            while( bufferOffset < 56 )
            {
                buffer[bufferOffset++] = (byte)0x00;
            }
        }

        // Put the total bits at bytes 56 to 63.

        buffer[56] = (byte)( bitCountHigh >>> 24 );
        buffer[57] = (byte)( bitCountHigh >>> 16 );
        buffer[58] = (byte)( bitCountHigh >>> 8 );
        buffer[59] = (byte)bitCountHigh;

        buffer[60] = (byte)( bitCountLow >>> 24 );
        buffer[61] = (byte)( bitCountLow >>> 16 );
        buffer[62] = (byte)( bitCountLow >>> 8 );
        buffer[63] = (byte)bitCountLow;

        processBlock();
    }

}
