package QuavaTec;

/**
 * Writes SQL text for a dialect, quoting identifiers as its quote settings say.
 */
public final class SqlBuilder {

    private final SqlDialect dialect;
    private QuoteSettings quoteSettings;

    private SqlBuilder(SqlDialect dialect) {
        this.dialect = dialect;
    }

    public static SqlBuilder create(SqlDialect dialect) {
        return new SqlBuilder(dialect);
    }

    public void setQuoteSettings(QuoteSettings quoteSettings) {
        this.quoteSettings = quoteSettings;
    }

    /** The identifier escaped and quoted, or as it is when no quote settings are set. */
    public String identifier(String name) {
        if (quoteSettings == null)
            return name;
        String[] quotes = quoteSettings.getDelimiters();
        return quoteSettings.quote(dialect != null ? dialect.escape(name, quotes[0], quotes[1]) : name);
    }
}
