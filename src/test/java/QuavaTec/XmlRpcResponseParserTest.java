package QuavaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class XmlRpcResponseParserTest
{
    private static XmlRpcResponseParser parse(String reply) throws OdooClientException
    {
        XmlRpcResponseParser login = new XmlRpcResponseParser("Unable to login");
        FaultParser p = new FaultParser(new ResultFactory());
        p.setMethod(login);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(login.getRootPath());
        p.parse(null, paths, true);
        p.write(reply.toCharArray(), 0, reply.length());
        p.finish();
        return login;
    }

    @Test
    void loginReplyGivesUidAndFaultItsMessage() throws Exception
    {
        String ok = "<?xml version='1.0'?>\n<methodResponse>\n<params>\n<param>\n<value><int>2</int></value>\n"
            + "</param>\n</params>\n</methodResponse>\n";
        assertEquals("2", parse(ok).getValue());
        OdooClientException e = assertThrows(OdooClientException.class, () -> parse(XmlRpcReplies.FAULT));
        assertEquals("Server reported an error: Access Denied", e.getMessage());
        assertEquals("3", e.getInfo().getProperty("exception.code"));
        assertEquals("Unable to login", assertThrows(OdooClientException.class,
                     () -> parse(ok.replace("<int>2</int>", "<boolean>0</boolean>"))).getMessage());
    }
}
