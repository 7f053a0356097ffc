package QuavaTec;

import java.math.BigDecimal;

/**
 * The text of a SQL statement and, for a SELECT, its parsed query:
 * <code>SELECT * | col, ... FROM name [( literal, ... )]</code>.
 */
public class SqlStatement {

    private final String sql;
    private final StatementType type;
    private final SelectQuery<SelectColumn> query;

    public SqlStatement(String sql, ParseContext context, StatementType type) throws Exception {
        this.sql = sql;
        this.type = type;
        this.query = type == StatementType.SELECT ? parseSelect(context.getTokens()) : null;
    }

    public String getSql() {
        return sql;
    }

    public StatementType getType() {
        return type;
    }

    /** The parsed SELECT, or null for other statements. */
    public SelectQuery<SelectColumn> getQuery() {
        return query;
    }

    private static SelectQuery<SelectColumn> parseSelect(TokenStream tokens) throws Exception {
        tokens.expect("SELECT");
        ColumnList<SelectColumn> columns = new ColumnList<SelectColumn>();
        do {
            if (tokens.peek().matches("*")) {
                tokens.next();
                columns.add(new WildcardColumn(null));
            } else {
                QualifiedName name = SqlParser.parseQualifiedName(tokens);
                columns.add(new SelectColumn(name.getSchema(), name.getIdentifier()));
            }
        } while (tokens.peek().matches(",") && tokens.next() != null);
        tokens.expect("FROM");
        QualifiedName name = SqlParser.parseQualifiedName(tokens);
        TableSource source = new TableSource(name);
        if (tokens.peek().matches("(")) {
            tokens.next();
            ColumnList<Expression> args = new ColumnList<Expression>();
            while (!tokens.peek().matches(")")) {
                args.add(parseLiteral(tokens.next()));
                if (!tokens.peek().matches(")"))
                    tokens.expect(",");
            }
            tokens.next();
            source = new TableSource(new FunctionExpression(name.getIdentifier(), name.getSchema(), args));
        }
        if (tokens.peek().getKind() != Token.Kind.END)
            throw ErrorBuilder.create(ErrorCategory.CORE, "Unexpected {0} after the FROM clause.", tokens.peek());
        return new SelectQuery<SelectColumn>(columns, source);
    }

    private static LiteralExpression parseLiteral(Token token) throws OdooClientException {
        if (token.getKind() == Token.Kind.STRING)
            return new LiteralExpression(LiteralType.STRING, token.getValue());
        if (token.matches("NULL"))
            return new LiteralExpression(LiteralType.NULL, null);
        if (token.getKind() != Token.Kind.NUMBER)
            throw ErrorBuilder.create(ErrorCategory.CORE, "Expected a literal but found {0}.", token);
        BigDecimal number = new BigDecimal(token.getText());
        Object value = number;
        if (number.scale() <= 0) {
            int bits = number.toBigIntegerExact().bitLength();
            value = bits < 32 ? (Object) number.intValue() : bits < 64 ? (Object) number.longValue() : number;
        }
        return new LiteralExpression(LiteralType.NUMBER, value);
    }
}
