package QuavaTec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supports quoted-printable (MIME) encoding.
 *
 */
public class QuotedPrintableInputStream extends InputStream {
     
    /**
     * Lookup table for "0123456789ABCDEF"
     */
    private static final byte[] HEX_DIGITS = {
        (byte) '0', (byte) '1', (byte) '2', (byte) '3', 
        (byte) '4', (byte) '5', (byte) '6', (byte) '7', 
        (byte) '8', (byte) '9', (byte) 'A', (byte) 'B', 
        (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F'   
    };

    /**
     * Buffer for pre-encoded bytes.
     */
    private byte buf[] = new byte[1024 * 16];
    
    /**
     * Read position in the buffer.
     */
    private int pos = 0;
    
    /**
     * Number of bytes in the buffer.
     */
    private int count = 0;

    /**
     * Holds the next byte in case the buffer is full.
     */
    private int pushedByte = -1;
    
    /**
     * Buffer for the current line.
     */
    private byte line[] = new byte[128];

    /**
     * Number of bytes in the line.
     */
    private int lineLength = 0;
    
    /**
     * The source input stream.
     */
    private InputStream in = null;

    /**
     * Create a new quoted-printable input stream.
     * 
     * @param in The input stream to wrap.
     */
    public QuotedPrintableInputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        // pos resets before refilling because fillBuffer appends from count, which is zero here.
        if (count == 0) {
            pos = 0;
            fillBuffer();
            if (count == 0) {
                return -1;
            }
        }
        
        // A call may return fewer than len bytes. It returns -1 only when a refill produces
        // nothing.
        int retval = count > len ? len : count;
        System.arraycopy(buf, pos, b, off, retval);
        pos += retval;
        count -= retval;
        
        return retval;
    }
    
    @Override
    public int read(byte b[]) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read() throws IOException {
        if (count == 0) {
            pos = 0;
            fillBuffer();
            if (count == 0) {
                return -1;
            }
        }
        count--;
        // Masking with 0xFF returns 0 to 255, so byte values are never mistaken for -1 (end of
        // stream).
        return buf[pos++] & 0xFF;
    }
    
    @Override
    public void close() throws IOException {
        in.close();
    }
    
    /**
     * Take the current line, encode it and put it in the buffer.
     * 
     * @throws IOException
     */
    private void emitLine() throws IOException {
        // A soft-broken line is 75 characters plus '=', keeping it within the 76-character
        // quoted-printable limit.
        int softLen = 75;
        
        if (lineLength > 76) {
            // Avoid splitting an escape sequence across a soft line break
            for (int i=softLen - 2; i<softLen; i++) {
                // If '=' sits at position 73 or 74, the break moves before it so an "=XX" escape
                // stays whole. For example, '=' at 74 gives a 74-character first part.
                if (line[i] == (byte) '=') {
                    softLen = i;
                    break;
                }
            }
            System.arraycopy(line, 0, buf, count, softLen);
            count += softLen;
            lineLength -= softLen;
            buf[count++] = (byte) '=';
            // The rest of the line moves to the front of the line buffer and is emitted by later
            // calls.
            System.arraycopy(line, softLen, line, 0, lineLength);
        } else if (lineLength > 0) {
            emitLineEnd();
        }
        
        buf[count++] = (byte) '\r';
        buf[count++] = (byte) '\n';
    }

    /**
     * Put the end of the line in the buffer, escaping its last character if
     * it's a tab or space, with a soft line break if the escape makes it too long.
     * 
     * @throws IOException
     */
    private void emitLineEnd() throws IOException {
        byte b0 = line[lineLength - 1];
        // Trailing spaces and tabs are escaped ("=20", "=09") because quoted-printable decoders
        // may strip unescaped trailing whitespace.
        if (b0 == (byte) ' ' || b0 == (byte) '\t') {
            line[lineLength - 1] = (byte) '=';
            line[lineLength++] = HEX_DIGITS[(b0 >> 4) & 0xF];
            line[lineLength++] = HEX_DIGITS[b0 & 0xF];
            // The escape adds two characters and can push the line past 76, which forces a soft
            // break first.
            if (lineLength > 76) {
                emitLine();
            }
        }
        System.arraycopy(line, 0, buf, count, lineLength);
        count += lineLength;
        lineLength = 0;
    }

    /**
     * Top up the buffer attempting to fill it.
     * 
     * @throws IOException
     */
    private void fillBuffer() throws IOException {
        int lookAhead = -1;
        int b0 = -1;
        int crLookAhead = -1;
        
        // Attempt to fill the buffer 
        b0 = pushedByte == -1 ? in.read() : pushedByte;
        pushedByte = -1;
        while (b0 != -1) {
            // Only a CR followed by LF is a hard line break. A lone CR is escaped as "=0D", and
            // the byte read after it is processed next.
            if (b0 == (byte) '\r') {
                crLookAhead = in.read();
                if (crLookAhead == (byte) '\n') {
                    emitLine();
                    // Reading stops with about 100 bytes of headroom, enough for one more encoded
                    // line and its CRLF.
                    if (count > buf.length - 100) {
                        // Buffer is nearly full
                        pushedByte = in.read();
                        break;
                    } else {
                        // Skip to the next line to check
                        crLookAhead = -1;
                        b0 = in.read();
                        continue;
                    }
                } else {
                    // Send the CR and look ahead on the same line
                    lookAhead = crLookAhead;
                    crLookAhead = -1;
                }
            }
            
            // Printable ASCII except '=' (61), plus tab, passes through. Other bytes become "=XX",
            // so '=' gives "=3D" and byte 200 gives "=C8".
            if (b0 >= 32  && b0 <= 60  || b0 >= 62  && b0 <= 126 || b0 == 9) {
                // Non-reserved characters 
                line[lineLength++] = (byte) b0;
            } else {
                // Encode the byte
                line[lineLength++] = (byte) '=';
                line[lineLength++] = HEX_DIGITS[(b0 >> 4) & 0xF];
                line[lineLength++] = HEX_DIGITS[b0 & 0xF];
            }
            
            if (lineLength > 76) {
                // We've reached the maximum line length
                emitLine();
            }
            
            // Get the next character
            b0 = lookAhead == -1 ? in.read() : lookAhead;
            lookAhead = -1;
            if (count > buf.length - 100) {
                // Buffer is nearly full
                pushedByte = b0;
                break;
            }
        }
        
        // The unterminated final line is flushed only at end of input, not when reading stopped
        // early because the buffer was full.
        if (pushedByte == -1 && lineLength > 0) {
            // We've run out of chars and we have a partial line. Emit it like that.
            emitLineEnd();
        }
    }
}
