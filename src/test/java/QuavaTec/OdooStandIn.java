package QuavaTec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs the Odoo stand-in (stubs/odoo_stub.py) on a free port of this machine.
 */
final class OdooStandIn implements AutoCloseable
{
    private final Process process;
    private final String url;

    OdooStandIn() throws IOException
    {
        process = new ProcessBuilder("python3", "stubs/odoo_stub.py", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            process.destroy();
            throw new IOException("Odoo stand-in did not start: " + line);
        }
        url = "http://127.0.0.1:" + line.substring("listening on ".length());
    }

    /** Request parameters for the stand-in's database and user, with the given password. */
    JsonObject params(String password)
    {
        JsonObject s = new JsonObject();
        s.put("url", url);
        s.put("database", "db");
        s.put("user", "admin");
        s.put("password", password);
        s.put("_usertoken", "2");
        return s;
    }

    @Override
    public void close()
    {
        process.destroy();
    }
}
