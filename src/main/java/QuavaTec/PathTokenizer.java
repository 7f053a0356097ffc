package QuavaTec;

import java.util.Vector;

/**
 * Splits a path expression into its tokens and iterates over them.
 */
class PathTokenizer {
    private Vector<String> m_tokens = null;
    private int m_pos = 0;

    /**
     * Tokenizes the path and restarts the iteration
     *
     * @param path The path expression
     */
    public void setPath(String path) {
        m_tokens = splitPath(path);
        m_pos = 0;
    }

    /**
     * nextToken
     *
     * @return The next token or null
     */
    public String nextToken() {
        // Returns null past the end or before setPath; each call moves the position forward by
        // one.
        return (m_tokens != null && hasNext()) ? m_tokens.get(m_pos++) : null;
    }

    /**
     * hasNext
     *
     * @return true if another token is left
     */
    public boolean hasNext() {
        return (m_tokens != null) && (m_pos < m_tokens.size());
    }

    /**
     * @param path
     * @return true if path looks like a JSONPath expression
     */
    public static boolean isPathExpression(String path) {
        if (TextUtil.isEmpty(path)) return false;
        if (path.charAt(0) == '$') return true; // JSONPath root is $
        if (path.charAt(0) == '/') return false; // Not JSONPath
        // Bracket-quoted segments such as ['a'] mark a path expression.
        if (path.indexOf("['") >= 0 && path.indexOf("']") > 0) return true;
        int dot = path.indexOf('.');
        // A dot counts only when it is followed by something other than a dot or slash. For
        // example, a.b is true, while a..b and ./x are false.
        if ((dot > 0 && path.length() > (dot + 1))
                && (path.charAt(dot + 1) != '.')
                && (path.charAt(dot + 1) != '/')) return true;
        return false;
    }

    private static Vector<String> splitPath(String path) {
        Vector<String> tokens = new Vector<String>();
        int start = 0;
        int i;
        int n = path.length();
        // previous starts as a character that none of the cases below compare against.
        char previous = '0';
        if (n <= 0) return tokens;

        for (i = 0; i < n; i++) {
            char c = path.charAt(i);

            switch (c) {
                // Without a closing quote nothing is skipped and scanning goes on after the quote.
                case '\'': // Skip quoted text such as ['value']
                    for (int j = i + 1; j < n; j++) {
                        if (path.charAt(j) == '\'') {
                            i = j;
                            break;
                        }
                    }
                    break;
                case '.':
                    // Two dots in a row give a ".." token, so $..a gives $, .., a.
                    if (previous == '.') {
                        tokens.add("..");
                    } else {
                        if ((i - start) > 0)
                            tokens.add(TextUtil.substring(path, start, i));
                    }
                    start = i + 1;
                    break;
                case '[':
                    if ((i - start) > 0)
                        tokens.add(TextUtil.substring(path, start, i));
                    start = i;
                    break;
                case ']':
                    // After a closing quote the brackets and quotes are stripped, so a['b'] gives
                    // a, b. Otherwise [0] is kept with its brackets.
                    if (previous == '\'') {
                        // Strip the surrounding [' and ']
                        tokens.add(TextUtil.substring(path, start + 2, i - 1));
                    } else
                        tokens.add(TextUtil.substring(path, start,  i + 1));
                    start = i + 1;
                    break;
            }
            previous = c;
        }
        // Text after the last separator becomes the final token.
        if (start  < n) tokens.add(TextUtil.substring(path, start));

        return tokens;
    }
}
