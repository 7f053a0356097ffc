package QuavaTec;

/**
 * A token of SQL text.
 */
public final class Token {

    /**
     * Token kinds.
     */
    public enum Kind {
        WORD, QUOTED, STRING, NUMBER, SYMBOL, END
    }

    private final Kind kind;
    private final String text;

    public Token(Kind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public Kind getKind() {
        return kind;
    }

    /** The token as written. */
    public String getText() {
        return text;
    }

    /** True for an unquoted word or symbol equal to the keyword, in any case. */
    public boolean matches(String keyword) {
        return (kind == Kind.WORD || kind == Kind.SYMBOL) && text.equalsIgnoreCase(keyword);
    }

    /** The text without its quotes, doubled closing quotes made single. */
    public String getValue() {
        if (kind != Kind.QUOTED && kind != Kind.STRING)
            return text;
        String close = text.substring(text.length() - 1);
        return text.substring(1, text.length() - 1).replace(close + close, close);
    }

    @Override
    public String toString() {
        return text;
    }
}
