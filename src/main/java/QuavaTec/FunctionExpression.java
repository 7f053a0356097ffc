package QuavaTec;

/**
 * A function call, optionally qualified by a schema.
 */
public class FunctionExpression implements ValueExpression {

    private final String name;
    private final String qualifier;
    private final ColumnList<Expression> arguments;

    public FunctionExpression(String name, ColumnList<Expression> arguments) {
        this(name, null, arguments);
    }

    public FunctionExpression(String name, String qualifier, ColumnList<Expression> arguments) {
        this.name = name;
        this.qualifier = qualifier;
        this.arguments = arguments != null ? arguments : new ColumnList<Expression>();
    }

    @Override
    public String getName() {
        return name;
    }

    public String getQualifier() {
        return qualifier;
    }

    @Override
    public boolean isQualified() {
        return qualifier != null;
    }

    public ColumnList<Expression> getArguments() {
        return arguments;
    }

    @Override
    public Literal getLiteral() {
        return null;
    }

    @Override
    public Object clone() {
        ColumnList<Expression> args = new ColumnList<Expression>();
        for (Expression arg : arguments) {
            args.add((Expression) arg.clone());
        }
        return new FunctionExpression(name, qualifier, args);
    }

    @Override
    public String toString() {
        return SqlUtils.formatExpression(this, SqlBuilder.create(null));
    }
}
