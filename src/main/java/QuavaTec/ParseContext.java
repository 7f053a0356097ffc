package QuavaTec;

/**
 * The tokens of a statement and the dialect they are read in.
 */
public final class ParseContext {

    private final TokenStream tokens;
    private final SqlDialect dialect;

    public ParseContext(TokenStream tokens, SqlDialect dialect) {
        this.tokens = tokens;
        this.dialect = dialect;
    }

    public TokenStream getTokens() {
        return tokens;
    }

    public SqlDialect getDialect() {
        return dialect;
    }
}
