package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OdooXmlRpcCallTest
{
    private static OdooStandIn odoo;

    @BeforeAll
    static void start() throws Exception
    {
        odoo = new OdooStandIn();
    }

    @AfterAll
    static void stop()
    {
        odoo.close();
    }

    @Test
    void loginGivesUidAndRejectsWrongPassword() throws Exception
    {
        assertEquals("2", OdooXmlRpcCall.login(new ResultFactory(), odoo.params("secret")));
        OdooClientException e = assertThrows(OdooClientException.class,
                                             () -> OdooXmlRpcCall.login(new ResultFactory(), odoo.params("bad")));
        assertEquals("Unable to login to Odoo, please check your username and password", e.getMessage());
    }

    @Test
    void executeStreamsReadReplyToRows() throws Exception
    {
        XmlRequestBuilder searchRead = (params, toUtc) -> {
            XmlRpcRequestBuilder2 b = new XmlRpcRequestBuilder2(toUtc);
            b.addExecuteCall("db", 2, "secret", "res.partner", "search_read");
            b.addElement("/methodCall/params/param[5]/value/array/data");
            Hashtable<String, Object> kw = new Hashtable<>();
            kw.put("fields", new ArrayList<>(Arrays.asList("name", "parent_id", "category_id")));
            kw.put("order", "name desc");
            kw.put("limit", 2);
            b.addValue("/methodCall/params/param[6]/value", kw);
            TextOutput out = new TextOutput();
            b.writeEntries(out);
            return out.toString();
        };
        ReadRequest read = new ReadRequest("res.partner", 0, true);
        read.addField("name", "char");
        read.addField("parent_id", "many2one");
        read.addField("category_id", "many2many");
        JsonObject[] rows = new ResultFactory().execute(
            new OdooXmlRpcCall(searchRead, read, "/xmlrpc/2/object"), odoo.params("secret"));
        assertEquals(2, rows.length);
        assertEquals("Carl", rows[0].getString("name"));
        assertEquals("Acme, Inc.", rows[0].getString("parent_id_label"));
        assertEquals("1,3", rows[0].getString("category_id"));
        assertEquals("Bob & Sons", rows[1].getString("name"));
        assertEquals(null, rows[1].getString("parent_id"));
    }

    @Test
    void faultOfUnknownModelGivesTracebackLastLine()
    {
        OdooClientException e = assertThrows(OdooClientException.class, () -> new ResultFactory().send(
            new OdooXmlRpcCall(new SearchCountXmlBuilder("foo.bar"), new XmlRpcResponseParser("count"),
                               "/xmlrpc/2/object"), odoo.params("secret")));
        assertEquals("Server reported an error: KeyError: 'foo.bar'", e.getMessage());
    }

    @Test
    void faultMembersAndTracebacks() throws Exception
    {
        String tb = "Traceback (most recent call last):\n  File \"/odoo/models.py\", line 9, in write\n"
            + "    self._check()\nodoo.exceptions.ValidationError: bad\n";
        assertEquals("odoo.exceptions.ValidationError: bad", assertThrows(OdooClientException.class,
            () -> OdooXmlRpcCall.checkFault(member("faultString", tb))).getMessage());
        OdooXmlRpcCall.checkFault(member("faultCode", tb));
        assertEquals("plain", OdooXmlRpcCall.extractTraceback("plain"));
        String busy = "could not serialize access due to concurrent update";
        assertEquals(busy, assertThrows(OdooClientException.class,
            () -> OdooXmlRpcCall.checkConcurrentUpdate(busy)).getMessage());
    }

    private static JsonObject member(String name, String text)
    {
        JsonObject m = new JsonObject();
        m.put("name", name);
        m.put("value_string", text);
        return m;
    }
}
