package QuavaTec;

/**
 * The source of a query: a table, a table function or a nested query.
 */
public class TableSource implements SourceKey {

    private final QualifiedName name;
    private final FunctionExpression tableFunction;
    private final SelectQuery<?> query;
    private final String alias;

    /** A table, with its joins and derived tables. */
    public TableSource(QualifiedName name) {
        this(name, null, null, name != null ? name.getAlias() : null);
    }

    /** A table-valued function. */
    public TableSource(FunctionExpression tableFunction) {
        this(null, tableFunction, null, null);
    }

    /** A nested query under an alias. */
    public TableSource(SelectQuery<?> query, String alias) {
        this(null, null, query, alias);
    }

    private TableSource(QualifiedName name, FunctionExpression tableFunction, SelectQuery<?> query, String alias) {
        this.name = name;
        this.tableFunction = tableFunction;
        this.query = query;
        this.alias = alias;
    }

    public QualifiedName getQualifiedName() {
        return name;
    }

    /** The table's name, the function's name, or the alias of a nested query. */
    public String getName() {
        return name != null ? name.getIdentifier() : tableFunction != null ? tableFunction.getName() : alias;
    }

    public SelectQuery<?> getQuery() {
        return query;
    }

    public FunctionExpression getTableFunction() {
        return tableFunction;
    }

    @Override
    public String toString() {
        if (query != null)
            return "(" + query + ") " + alias;
        String text = name != null ? name.getFullName() : tableFunction.toString();
        return alias != null ? text + " " + alias : text;
    }
}
