package QuavaTec;

/**
 * Reads and writes the SQL text of types and expressions.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Reads <code>TYPE[(p[,s])]</code>.
     *
     * @param defaultType the type when the stream holds no type name
     */
    public static ParsedType parseType(TokenStream stream, String defaultType) throws OdooClientException {
        if (stream.peek().getKind() != Token.Kind.WORD)
            return new ParsedType(defaultType, new int[0]);
        String name = stream.next().getText();
        int[] args = new int[0];
        if (stream.peek().matches("(")) {
            stream.next();
            do {
                Token arg = stream.next();
                if (arg.getKind() != Token.Kind.NUMBER)
                    throw ErrorBuilder.create(ErrorCategory.CORE, "Invalid argument {0} of type {1}.", arg, name);
                args = java.util.Arrays.copyOf(args, args.length + 1);
                args[args.length - 1] = Integer.parseInt(arg.getText());
            } while (stream.peek().matches(",") && stream.next() != null);
            stream.expect(")");
        }
        return new ParsedType(name.toUpperCase(), args);
    }

    /** <code>T</code>, <code>T(p)</code> or <code>T(p,s)</code>, as precision and scale are set. */
    public static String formatType(String type, int precision, int scale) {
        if (precision <= 0)
            return type;
        return type + "(" + precision + (scale > 0 ? "," + scale : "") + ")";
    }

    /** The expression as SQL text; NEGATE(x) is written <code>-(x)</code>. */
    public static String formatExpression(Expression expression, SqlBuilder builder) {
        if (expression instanceof FunctionExpression) {
            FunctionExpression function = (FunctionExpression) expression;
            StringBuilder args = new StringBuilder();
            for (Expression arg : function.getArguments()) {
                args.append(args.length() > 0 ? ", " : "").append(formatExpression(arg, builder));
            }
            if ("NEGATE".equalsIgnoreCase(function.getName()) && function.getArguments().size() == 1)
                return "-(" + args + ")";
            String name = function.isQualified() ? function.getQualifier() + "." + function.getName() : function.getName();
            return name + "(" + args + ")";
        }
        if (expression instanceof SelectColumn) {
            SelectColumn column = (SelectColumn) expression;
            String name = column instanceof WildcardColumn ? "*" : builder.identifier(column.getName());
            return column.isQualified() ? builder.identifier(column.getTable()) + "." + name : name;
        }
        Literal literal = expression.getLiteral();
        if (literal == null)
            return String.valueOf(expression);
        if (literal.getType() == LiteralType.STRING)
            return "'" + literal.asString("").replace("'", "''") + "'";
        return literal.asString("NULL");
    }
}
