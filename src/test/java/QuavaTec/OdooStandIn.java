package QuavaTec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the Odoo stand-in (stubs/odoo_stub.py) on a free port of this machine, and keeps the
 * calls it logs.
 */
final class OdooStandIn implements AutoCloseable
{
    private final Process process;
    private final String url;
    private final List<String> calls = new ArrayList<>();

    /** @param args more arguments of the stand-in, such as the server version */
    OdooStandIn(String... args) throws IOException
    {
        List<String> cmd = new ArrayList<>(List.of("python3", "stubs/odoo_stub.py", "0"));
        cmd.addAll(List.of(args));
        process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            process.destroy();
            throw new IOException("Odoo stand-in did not start: " + line);
        }
        url = "http://127.0.0.1:" + line.substring("listening on ".length());
        Thread reader = new Thread(() -> {
            try {
                for (String l; (l = out.readLine()) != null; ) {
                    synchronized (calls) {
                        calls.add(l);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        reader.setDaemon(true);
        reader.start();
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

    /** A connection to the stand-in's database as its user. */
    OdooConnection connection()
    {
        OdooConnection c = new OdooConnection();
        c.setProperty("Url", url);
        c.setProperty("Database", "db");
        c.setProperty("User", "admin");
        c.setProperty("Password", "secret");
        return c;
    }

    /** The calls logged so far (one JSON line each) that name the method. */
    List<String> calls(String method) throws InterruptedException
    {
        Thread.sleep(100);
        List<String> found = new ArrayList<>();
        synchronized (calls) {
            for (String c : calls) {
                if (c.contains("\"method\": \"" + method + "\"")) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    @Override
    public void close()
    {
        process.destroy();
    }
}
