package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class XmlRpcJsonWriterTest
{
    private static String toJson(String reply) throws OdooClientException
    {
        ArrayList<JsonObject> out = new ArrayList<>();
        XmlRpcJsonWriter w = new XmlRpcJsonWriter(new ResultFactory(), out::add);
        w.setExpectedType("text/xml");
        char[] c = reply.toCharArray();
        for (int i = 0; i < c.length; i += 9) {
            w.write(c, i, Math.min(9, c.length - i));
        }
        w.finish();
        return out.get(0).getString("json");
    }

    @Test
    void replyBecomesJsonAndFaultAnError() throws Exception
    {
        assertEquals("[{\"id\":7,\"name\":\"A & B \u00e9\u20ac\",\"active\":true,\"ref\":false,"
                     + "\"partner_id\":[3,\"Acme\"],\"tag_ids\":[4,5],\"props\":[{\"k\":\"v\\\"\"}]}]",
                     toJson(XmlRpcReplies.READ));
        OdooClientException e = assertThrows(OdooClientException.class, () -> toJson(XmlRpcReplies.FAULT));
        assertEquals("Error received from RPC: Access Denied", e.getMessage());
    }
}
