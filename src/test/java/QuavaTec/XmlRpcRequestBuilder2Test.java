package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class XmlRpcRequestBuilder2Test
{
    @Test
    void typedValuesBecomeRequestXmlAndSessionPairs() throws Exception
    {
        XmlRpcRequestBuilder2 b = new XmlRpcRequestBuilder2(true);
        Hashtable<String, Object> h = new Hashtable<>();
        h.put("k", new ArrayList<Object>(Arrays.asList(1, "s<", true, 2.5, new byte[] {1, 2})));
        b.addValue("/v", h);
        b.addValue("/d", new DateTimeValue(ZonedDateTime.of(2024, 12, 30, 23, 30, 0, 0, ZoneId.of("America/New_York"))));
        b.addSecureString("/p", "a&b");
        TextOutput out = new TextOutput();
        b.writeEntries(out);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><v><struct><member><name>k</name><value><array><data>"
                     + "<value><int>1</int></value><value><string>s&lt;</string></value><value><boolean>1</boolean>"
                     + "</value><value><double>2.5</double></value><value><base64>AQI=</base64></value></data></array>"
                     + "</value></member></struct></v><d><dateTime.iso8601>20241231T04:30:00</dateTime.iso8601></d>"
                     + "<p><string><!--<secure>-->a&amp;b<!--</secure>--></string></p>", out.toString());
        JsonObject params = new JsonObject();
        b.writeParams(params, "updatepaths", "updatevalues");
        assertEquals(8, params.count("updatepaths"));
        assertEquals("/v/struct/member[0]/name", params.getString("updatepaths#1"));
        assertEquals("k", params.getString("updatevalues#1"));
    }
}
