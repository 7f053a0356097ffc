package QuavaTec;

import java.util.Vector;

/**
 * Formatter that URL-encodes either a whole URL or only the names and values of its query string.
 */
public class UrlQueryEncoder extends AbstractFunction implements FunctionFormatter
{
    /*
        The first parameter selects whether the whole URL is encoded (default true).
     */
    @Override
    public String encodeQuery(String desturl, String[] params) throws OdooClientException {
        // The first parameter is read with true as the fallback; with no parameters the whole URL
        // is encoded.
        boolean useWholeurl = true;

        if (null != params && params.length > 0)
        {
            useWholeurl = ConfigUtils.toBoolean(params[0], useWholeurl);
        }

        // Simple mode: encode the whole string. Useful if you have
        // a URL without parameters.
        if (useWholeurl)
        {
            return ConfigUtils.urlEncode(desturl);
        }

        // Advanced mode. We only want to encode the parameter values,
        // not the entire destURL. And only whatever appears after '?'.
        int idx = desturl.indexOf("?");
        // Without '?' there is nothing to encode in this mode, and the URL is returned as is.
        if (-1 >= idx)
        {
            // No query string parameters in the input.
            return desturl;
        }
        // The base keeps the '?'. Example: "a/b?x=1 2" gives base "a/b?" and query "x=1 2".
        String baseurl = desturl.substring(0, idx + 1);
        String queryStr = desturl.substring(idx + 1);
        if (ConfigUtils.isEmpty(queryStr))
        {
            // Nothing to encode
            return desturl;
        }

        Vector names = new Vector();
        Vector values = new Vector();
        ConfigUtils.splitQuery(queryStr, names, values);

        StringBuilder sb = new StringBuilder();
        for (int i=0; i<names.size(); i++)
        {
            if (sb.length() > 0)
            {
                sb.append('&');
            }
            sb.append(ConfigUtils.urlEncode((String)names.get(i)));
            // A name with a missing or empty value is written without '=', so "a=&b=2" becomes
            // "a&b=2".
            if (values.size() > i && !ConfigUtils.isEmpty((String)values.get(i)))
            {
                sb.append('=').append(ConfigUtils.urlEncode((String)values.get(i)));
            }
        }
        return baseurl + sb.toString();
    }
}
