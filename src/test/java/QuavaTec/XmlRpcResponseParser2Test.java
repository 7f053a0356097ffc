package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class XmlRpcResponseParser2Test
{
    @Test
    void readReplyGivesTheSameRowInAnyChunkSize() throws Exception
    {
        for (int chunk : new int[] {1, 7, 100000}) {
            ArrayList<JsonObject> rows = XmlRpcReplies.read(XmlRpcReplies.READ, false, chunk);
            assertEquals(1, rows.size());
            JsonObject row = rows.get(0);
            assertEquals("7", row.getString("id"));
            assertEquals("A & B \u00e9\u20ac", row.getString("name"));
            assertEquals("true", row.getString("active"));
            assertNull(row.getString("ref"));
            assertEquals("[{\"k\":\"v\\\"\"}]", row.getString("props"));
        }
    }
}
