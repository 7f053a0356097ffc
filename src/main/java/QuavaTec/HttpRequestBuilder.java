package QuavaTec;

/**
 * Definition of an HTTP request: address, content type, settings and what must be hidden
 * when the request is described.
 */
public class HttpRequestBuilder
{
    private final JsonObject settings;
    private String url;
    private String contentType;
    private String[] mask;
    private boolean redact;

    /**
     * @param params the request parameters
     * @param settings the HTTP settings from {@link ConfigParser#parse}
     */
    public HttpRequestBuilder(JsonObject params, JsonObject settings)
    {
        this.settings = settings;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getContentType()
    {
        return contentType;
    }

    public int getTimeout()
    {
        return ConfigUtils.getInt(settings.getString("timeout"), 60);
    }

    /**
     * Sets the begin and end markers of the parts of the body to hide.
     */
    public void setMask(String[] markers)
    {
        mask = markers;
    }

    /**
     * Names a header to hide; the description of a request shows no headers, so nothing is kept.
     */
    public void addSensitiveHeader(String name)
    {
    }

    public void setRedact(boolean redact)
    {
        this.redact = redact;
    }

    /**
     * Returns the body as it may be shown: with redaction on, the parts between the
     * mask markers are replaced by "***".
     */
    public String describeBody(String body)
    {
        if (!redact || mask == null || body == null) {
            return body;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        int begin;
        while ((begin = body.indexOf(mask[0], pos)) >= 0) {
            int end = body.indexOf(mask[1], begin + mask[0].length());
            if (end < 0) {
                break;
            }
            sb.append(body, pos, begin + mask[0].length()).append("***");
            pos = end;
        }
        return sb.append(body.substring(pos)).toString();
    }
}
