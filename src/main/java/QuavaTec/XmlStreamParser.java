package QuavaTec;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Decodes a byte stream written in chunks into text for a {@link TextSink}. A character
 * cut between two chunks is kept until the next one.
 */
public class XmlStreamParser
{
    private final CharsetDecoder decoder;
    private final TextSink sink;
    private ByteBuffer pending = ByteBuffer.allocate(0);
    private final CharBuffer out = CharBuffer.allocate(8192);

    public XmlStreamParser(String charset, TextSink sink)
    {
        this.decoder = Charset.forName(charset).newDecoder()
                           .onMalformedInput(CodingErrorAction.REPLACE)
                           .onUnmappableCharacter(CodingErrorAction.REPLACE);
        this.sink = sink;
    }

    public void write(byte[] data, int offset, int length) throws Exception
    {
        ByteBuffer in = ByteBuffer.allocate(pending.remaining() + length);
        in.put(pending).put(data, offset, length).flip();
        decode(in, false);
        pending = in;
    }

    /**
     * Ends the stream: decodes what is left.
     */
    public void parse() throws Exception
    {
        decode(pending, true);
        decoder.flush(out);
        drain();
        decoder.reset();
    }

    private void decode(ByteBuffer in, boolean last) throws Exception
    {
        CoderResult r;
        do {
            r = decoder.decode(in, out, last);
            drain();
        } while (r.isOverflow());
    }

    private void drain() throws Exception
    {
        out.flip();
        if (out.hasRemaining()) {
            sink.onChars(out.array(), 0, out.remaining());
        }
        out.clear();
    }
}
