package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

/**
 * Error paths of the HTTP transport and the streaming rules the reply parsers rest on.
 */
class OdooTransportTest
{
    private static OdooClientException loginAgainst(int status, String type, String body) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("content-type", type);
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            JsonObject s = new JsonObject();
            s.put("url", "http://127.0.0.1:" + server.getAddress().getPort());
            return assertThrows(OdooClientException.class, () -> OdooXmlRpcCall.login(new ResultFactory(), s));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void httpErrorStatusCarriesTheCode() throws Exception
    {
        OdooClientException e = loginAgainst(500, "text/xml", XmlRpcReplies.FAULT);
        assertEquals("500", e.getInfo().getProperty("http.status_code"));
    }

    @Test
    void replyThatIsNotXmlIsRefused() throws Exception
    {
        assertEquals("Invalid XML markup. Expected xml, but instead found text/html",
                     loginAgainst(200, "text/html", "<html></html>").getMessage());
    }

    @Test
    void characterCutBetweenChunksIsKept() throws Exception
    {
        StringBuilder text = new StringBuilder();
        XmlStreamParser p = new XmlStreamParser("UTF-8", (buf, start, len) -> text.append(buf, start, len));
        for (byte b : "a\u00e9\u20ac\ud83d\ude00".getBytes(StandardCharsets.UTF_8)) {
            p.write(new byte[] {b}, 0, 1);
        }
        p.parse();
        assertEquals("a\u00e9\u20ac\ud83d\ude00", text.toString());
    }

    @Test
    void recordsGoOutInStartOrderOnePagePerPageSize() throws Exception
    {
        ArrayList<ArrayList<JsonObject>> pages = new ArrayList<>();
        FaultParser p = new FaultParser(new ResultFactory());
        p.setPageSize(1);
        p.setMethod(new XmlMethodCall() {
            @Override
            public void prepare(ResultFactory f)
            {
            }

            @Override
            public void parseResults(ArrayList<JsonObject> results)
            {
                pages.add(results);
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/methodResponse");
        paths.add("/methodResponse/fault/value/struct/member");
        p.parse(null, paths, true);
        p.write(XmlRpcReplies.FAULT.toCharArray(), 0, XmlRpcReplies.FAULT.length());
        p.finish();
        assertEquals(3, pages.size());
        assertEquals("faultString", pages.get(0).get(0).getString("fault_value_struct_member_1_name"));
        assertEquals("3", pages.get(1).get(0).getString("value_int"));
        assertEquals("Access Denied", pages.get(2).get(0).getString("value_string"));
    }
}
