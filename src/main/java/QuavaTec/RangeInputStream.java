package QuavaTec;

import java.io.IOException;
import java.io.InputStream;

class RangeInputStream extends InputStream implements PositionedSource
{
    RandomAccessSource source;
    long position;
    long end;
    long start;
    boolean lazySeek;
    
    public RangeInputStream(final RandomAccessSource source, final long start, final long length) {
        this.lazySeek = false;
        this.source = source;
        this.start = start;
        this.position = start;
        this.end = start + length;
        this.lazySeek = false;
        try {
            source.seek(this.position);
        }
        catch (IOException e) {
            throw new CryptoException(e);
        }
    }
    
    public void setLazySeek(final boolean lazySeek) {
        this.lazySeek = lazySeek;
    }
    
    @Override
    public int available() {
        return (int)(this.end - this.position);
    }
    
    @Override
    public int read() throws IOException {
        if (this.position == this.end) {
            return -1;
        }
        if (!this.lazySeek) {
            this.source.seek(this.position);
        }
        this.position++;
        return this.source.readByte() & 0xFF;
    }
    
    @Override
    public int read(final byte[] array, final int offset, int length) {
        if (length > this.end - this.position) {
            length = (int)(this.end - this.position);
            if (length == 0) {
                return -1;
            }
        }
        try {
            if (!this.lazySeek) {
                this.source.seek(this.position);
            }
            final int count = this.source.read(array, offset, length);
            if (count > 0) {
                this.position += count;
            }
            return count;
        }
        catch (IOException e) {
            throw new CryptoException(e);
        }
    }
    
    @Override
    public long skip(long count) {
        if (count < 0L) {
            return 0L;
        }
        if (count > this.end - this.position) {
            count = this.end - this.position;
        }
        this.position += count;
        if (this.lazySeek) {
            try {
                this.source.seek(this.position);
            }
            catch (IOException e) {
                throw new CryptoException(e);
            }
        }
        return count;
    }
    
    @Override
    public long getOffset() {
        return this.position - this.start;
    }
    
    @Override
    public void close() {
    }
    
    @Override
    public long getLength() {
        return this.end - this.start;
    }
    
    @Override
    public InputStream asInputStream() {
        return this;
    }
}
