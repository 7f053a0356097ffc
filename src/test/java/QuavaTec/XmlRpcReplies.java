package QuavaTec;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * XML-RPC replies as Python's xmlrpc.client writes them, and ways to feed them.
 */
final class XmlRpcReplies
{
    static final String READ = "<?xml version='1.0'?>\n<methodResponse>\n<params>\n<param>\n"
        + "<value><array><data>\n<value><struct>\n"
        + "<member>\n<name>id</name>\n<value><int>7</int></value>\n</member>\n"
        + "<member>\n<name>name</name>\n<value><string>A &amp; B \u00e9\u20ac</string></value>\n</member>\n"
        + "<member>\n<name>active</name>\n<value><boolean>1</boolean></value>\n</member>\n"
        + "<member>\n<name>ref</name>\n<value><boolean>0</boolean></value>\n</member>\n"
        + "<member>\n<name>partner_id</name>\n<value><array><data>\n<value><int>3</int></value>\n"
        + "<value><string>Acme</string></value>\n</data></array></value>\n</member>\n"
        + "<member>\n<name>tag_ids</name>\n<value><array><data>\n<value><int>4</int></value>\n"
        + "<value><int>5</int></value>\n</data></array></value>\n</member>\n"
        + "<member>\n<name>props</name>\n<value><array><data>\n<value><struct>\n<member>\n<name>k</name>\n"
        + "<value><string>v\"</string></value>\n</member>\n</struct></value>\n</data></array></value>\n</member>\n"
        + "</struct></value>\n</data></array></value>\n</param>\n</params>\n</methodResponse>\n";

    static final String FAULT = "<?xml version='1.0'?>\n<methodResponse>\n<fault>\n<value><struct>\n"
        + "<member>\n<name>faultCode</name>\n<value><int>3</int></value>\n</member>\n"
        + "<member>\n<name>faultString</name>\n<value><string>Access Denied</string></value>\n</member>\n"
        + "</struct></value>\n</fault>\n</methodResponse>\n";

    private XmlRpcReplies()
    {
    }

    /** The field types of {@link #READ}. */
    static Hashtable<String, String> readTypes()
    {
        Hashtable<String, String> t = new Hashtable<>();
        String[] pairs = {"id", "integer", "name", "char", "active", "boolean", "ref", "char",
                          "partner_id", "many2one", "tag_ids", "many2many", "props", "json"};
        for (int i = 0; i < pairs.length; i += 2) {
            t.put(pairs[i], pairs[i + 1]);
        }
        return t;
    }

    /** Reads a reply through a READ parser fed in chunks of the given size. */
    static ArrayList<JsonObject> read(String reply, boolean expand, int chunk) throws Exception
    {
        ArrayList<JsonObject> rows = new ArrayList<>();
        XmlRpcResponseParser2 p = new XmlRpcResponseParser2(new ResultFactory(), rows::add,
            XmlRpcResponseParser2.ResponseKind.READ_RESPONSE, expand, readTypes());
        p.setDeclaration("text/xml");
        char[] c = reply.toCharArray();
        for (int i = 0; i < c.length; i += chunk) {
            p.parse(c, i, Math.min(chunk, c.length - i));
        }
        p.rethrowError();
        return rows;
    }
}
