package QuavaTec;

/**
 * Parses parts of SQL text.
 */
public final class SqlParser {

    private SqlParser() {
    }

    /** Reads <code>name</code>, <code>schema.name</code> or <code>catalog.schema.name</code>; parts may be quoted. */
    public static QualifiedName parseQualifiedName(TokenStream tokens) throws Exception {
        String[] parts = new String[3];
        int count = 0;
        do {
            Token token = tokens.next();
            if ((token.getKind() != Token.Kind.WORD && token.getKind() != Token.Kind.QUOTED) || count == 3)
                throw ErrorBuilder.create(ErrorCategory.CORE, "Invalid name at {0}.", token);
            parts[count++] = token.getValue();
        } while (tokens.peek().matches(".") && tokens.next() != null);
        return QualifiedName.builder(count == 3 ? parts[0] : null, count >= 2 ? parts[count - 2] : null,
                parts[count - 1]).build();
    }
}
