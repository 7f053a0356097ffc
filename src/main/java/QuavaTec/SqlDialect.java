package QuavaTec;

/**
 * The SQL text of one kind of database: identifier escaping, column definitions and expressions.
 */
public abstract class SqlDialect {

    /** The value with each right quote doubled, for use between the given quotes. */
    public abstract String escape(String value, String leftQuote, String rightQuote);

    public abstract String buildAlterColumn(DdlStatement statement) throws Exception;

    public abstract String buildColumnDefinition(ColumnDefinition column) throws Exception;

    public abstract ColumnDefinition parseColumn(TokenStream stream) throws Exception;

    /** The PRIMARY KEY clause of a table, or null when no column is a key. */
    public String buildPrimaryKey(ColumnList<ColumnDefinition> columns) throws Exception {
        return null;
    }

    public String buildExpression(Expression expression) throws Exception {
        return SqlUtils.formatExpression(expression, SqlBuilder.create(this));
    }

    /** The name a token stands for, without its quotes. */
    protected String readName(Token token) throws OdooClientException {
        if (token.getKind() != Token.Kind.WORD && token.getKind() != Token.Kind.QUOTED)
            throw ErrorBuilder.create(ErrorCategory.CORE, "Expected a name but found {0}.", token);
        return token.getValue();
    }
}
