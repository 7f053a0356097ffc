package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ValueCollectorTest
{
    @Test
    void arraysGiveIdLabelAndIdList() throws Exception
    {
        JsonObject row = XmlRpcReplies.read(XmlRpcReplies.READ, false, 5).get(0);
        assertEquals("3", row.getString("partner_id"));
        assertEquals("Acme", row.getString("partner_id_label"));
        assertEquals("4,5", row.getString("tag_ids"));
    }
}
