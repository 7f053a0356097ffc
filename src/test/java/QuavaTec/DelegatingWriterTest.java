package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DelegatingWriterTest {
    @Test
    void responseTextTypeHeadersAndChunksReachTheSink() {
        ResponseSink sink = new ResponseSink(4096);
        DelegatingWriter w = new DelegatingWriter(sink, "test");
        ContentType type = new ContentType("text/plain");
        HeaderSet headers = new HeaderSet();
        headers.put("X-Id", "7");
        w.setContentType(type);
        w.setHeaders(headers);
        w.setStringA("a");
        w.setStringB("b");
        w.write("hello");
        w.writeChunk(0, "part");
        assertEquals("hello", sink.body.toString());
        assertSame(type, sink.contentType);
        assertSame(headers, sink.headers);
        assertEquals("a", sink.stringA);
        assertEquals("b", sink.stringB);
        assertEquals("part", sink.chunks.get(0));
        assertEquals(StandardCharsets.UTF_8, w.resolveEncoding(null).getCharset());

        w.dispose();
        assertFalse(w.isWritable());
        assertEquals(0, sink.body.length());
        w.setStringA("ignored");
        assertNull(sink.stringA);
    }
}
