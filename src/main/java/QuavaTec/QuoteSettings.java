package QuavaTec;

/**
 * How a dialect quotes identifiers and writes parameters.
 */
public final class QuoteSettings {

    private final String identifierFormat;

    /**
     * @param identifierFormat the quoted form of an identifier, with <code>%s</code> for the name
     * @param parameterFormat  the form of a named parameter, with <code>{0}</code> for the name
     * @param flags            the dialect's quoting switches
     */
    public QuoteSettings(String identifierFormat, String parameterFormat, boolean... flags) {
        this.identifierFormat = identifierFormat;
    }

    /** The left and right quote taken from the identifier format. */
    public String[] getDelimiters() {
        int at = identifierFormat.indexOf("%s");
        return new String[] { identifierFormat.substring(0, at), identifierFormat.substring(at + 2) };
    }

    /** The identifier in its quotes; escaping is the dialect's part. */
    public String quote(String identifier) {
        return String.format(identifierFormat, identifier);
    }
}
