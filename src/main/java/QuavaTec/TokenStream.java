package QuavaTec;

/**
 * Splits SQL text into tokens: words, quoted identifiers (<code>"x"</code>, <code>[x]</code>, <code>`x`</code>),
 * string literals, numbers and symbols. Past the end it returns END tokens.
 */
public class TokenStream {

    private final String sql;
    private int pos;
    private Token peeked;

    public TokenStream(String sql) {
        this.sql = sql;
    }

    public Token peek() throws OdooClientException {
        if (peeked == null)
            peeked = read();
        return peeked;
    }

    public Token next() throws OdooClientException {
        Token token = peek();
        peeked = null;
        return token;
    }

    /** Reads the next token, which must be the given keyword or symbol. */
    public void expect(String keyword) throws OdooClientException {
        Token token = next();
        if (!token.matches(keyword))
            throw ErrorBuilder.create(ErrorCategory.CORE, "Expected {0} but found {1}.", keyword, token);
    }

    private Token read() throws OdooClientException {
        while (pos < sql.length() && Character.isWhitespace(sql.charAt(pos)))
            pos++;
        if (pos >= sql.length())
            return new Token(Token.Kind.END, "");
        int start = pos;
        char c = sql.charAt(pos);
        if (c == '"' || c == '[' || c == '`' || c == '\'') {
            char close = c == '[' ? ']' : c;
            for (pos++;; pos++) {
                if (pos >= sql.length())
                    throw ErrorBuilder.create(ErrorCategory.CORE, "Unterminated quote at {0}.", start);
                if (sql.charAt(pos) == close) {
                    if (pos + 1 < sql.length() && sql.charAt(pos + 1) == close) {
                        pos++;
                        continue;
                    }
                    break;
                }
            }
            pos++;
            return new Token(c == '\'' ? Token.Kind.STRING : Token.Kind.QUOTED, sql.substring(start, pos));
        }
        if (Character.isLetter(c) || c == '_') {
            while (pos < sql.length() && (Character.isLetterOrDigit(sql.charAt(pos)) || sql.charAt(pos) == '_'))
                pos++;
            return new Token(Token.Kind.WORD, sql.substring(start, pos));
        }
        if (Character.isDigit(c) || (c == '-' && pos + 1 < sql.length() && Character.isDigit(sql.charAt(pos + 1))
                && (pos == 0 || !(Character.isLetterOrDigit(sql.charAt(pos - 1)) || "_)]\"`'".indexOf(sql.charAt(pos - 1)) >= 0)))) {
            pos++;
            while (pos < sql.length() && (Character.isDigit(sql.charAt(pos)) || sql.charAt(pos) == '.'))
                pos++;
            return new Token(Token.Kind.NUMBER, sql.substring(start, pos));
        }
        pos++;
        return new Token(Token.Kind.SYMBOL, String.valueOf(c));
    }
}
