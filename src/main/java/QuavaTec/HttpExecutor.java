package QuavaTec;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Posts a request and streams the response to an {@link HttpCallback}: a status only
 * when it is not a success, then the headers, then the body in pieces as they arrive.
 */
public class HttpExecutor
{
    private final HttpRequestBuilder request;
    private String body = "";
    private HttpCallback callback;
    private InputStream stream;
    private int status;

    public HttpExecutor(HttpRequestBuilder request)
    {
        this.request = request;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setCallback(HttpCallback callback)
    {
        this.callback = callback;
    }

    public void execute() throws OdooClientException
    {
        Duration timeout = Duration.ofSeconds(request.getTimeout());
        HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(timeout).build();
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(request.getUrl()))
                                  .timeout(timeout)
                                  .header("Content-Type", request.getContentType())
                                  .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                                  .build();
            HttpResponse<InputStream> response = client.send(req, HttpResponse.BodyHandlers.ofInputStream());
            stream = response.body();
            status = response.statusCode();
            if (status < 200 || status > 299) {
                callback.onHttpStatus(status, "HTTP status " + status + " from " + request.getUrl());
            }
            for (Map.Entry<String, List<String>> h : response.headers().map().entrySet()) {
                for (String value : h.getValue()) {
                    callback.onHeader(canonicalName(h.getKey()), value);
                }
            }
            byte[] buf = new byte[8192];
            long total = 0;
            int segment = 0;
            int n;
            while ((n = stream.read(buf)) > 0) {
                total += n;
                callback.onData(1, total, segment++, Arrays.copyOf(buf, n));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw ErrorBuilder.create("Unable to reach " + request.getUrl() + ": " + ConfigUtils.describe(e), getResponseInfo());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw ErrorBuilder.create("Request to " + request.getUrl() + " interrupted", getResponseInfo());
        }
    }

    /** Header name with each word capitalised, as in "Content-Type". */
    private static String canonicalName(String name)
    {
        StringBuilder sb = new StringBuilder(name.toLowerCase());
        for (int i = 0; i < sb.length(); i++) {
            if (i == 0 || sb.charAt(i - 1) == '-') {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }
        return sb.toString();
    }

    public void close()
    {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // the response has been read or abandoned
        }
    }

    /**
     * Describes the request and its response for an error: address, status and the body
     * with its hidden parts masked.
     */
    public ErrorInfo getResponseInfo()
    {
        return new ErrorInfo.Builder()
                   .code(262146)
                   .category(ErrorCategory.HTTP)
                   .put("http.url", request.getUrl())
                   .put("http.status_code", ConfigUtils.toText(status))
                   .put("http.request", request.describeBody(body))
                   .build();
    }
}
