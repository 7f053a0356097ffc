package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class CartesianRowExpanderTest
{
    @Test
    void oneRowPerManyValue() throws Exception
    {
        ArrayList<JsonObject> rows = XmlRpcReplies.read(XmlRpcReplies.READ, true, 3);
        assertEquals(2, rows.size());
        assertEquals("4", rows.get(0).getString("tag_ids"));
        assertEquals("5", rows.get(1).getString("tag_ids"));
        for (JsonObject row : rows) {
            assertEquals("3", row.getString("partner_id"));
            assertNull(row.getString("partner_id_label"));
            assertEquals("7", row.getString("id"));
        }
    }
}
