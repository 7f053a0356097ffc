package QuavaTec;

/**
 * A SELECT over one source: its columns, filter, grouping, order, LIMIT and OFFSET.
 *
 * @param <C> the type of the select-list columns
 */
public class SelectQuery<C extends ValueExpression> extends QueryPlan {

    private ColumnList<C> columns;
    private final TableSource source;
    private Expression where;
    private Expression having;
    private ColumnList<Expression> groupBy = new ColumnList<Expression>();
    private ColumnList<Expression> orderBy = new ColumnList<Expression>();
    private boolean distinct;
    private Expression limit;
    private Expression offset;

    /**
     * @param columns the select list; empty for <code>*</code>
     */
    public SelectQuery(ColumnList<C> columns, TableSource source) {
        this.columns = columns;
        this.source = source;
    }

    /** A copy of another query. */
    protected SelectQuery(SelectQuery<? extends C> other) {
        this.columns = new ColumnList<C>();
        this.columns.addAll(other.columns);
        this.source = other.source;
        this.where = other.where;
        this.having = other.having;
        this.groupBy.addAll(other.groupBy);
        this.orderBy.addAll(other.orderBy);
        this.distinct = other.distinct;
        this.limit = other.limit;
        this.offset = other.offset;
    }

    public ColumnList<C> getColumns() {
        return columns;
    }

    public TableSource getSource() {
        return source;
    }

    public Expression getWhere() {
        return where;
    }

    public void setWhere(Expression where) {
        this.where = where;
    }

    public Expression getHaving() {
        return having;
    }

    public void setHaving(Expression having) {
        this.having = having;
    }

    public ColumnList<Expression> getGroupBy() {
        return groupBy;
    }

    public ColumnList<Expression> getOrderBy() {
        return orderBy;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public Expression getLimit() {
        return limit;
    }

    public void setLimit(Expression limit) {
        this.limit = limit;
    }

    public Expression getOffset() {
        return offset;
    }

    public void setOffset(Expression offset) {
        this.offset = offset;
    }

    @Override
    public String getLabel() {
        return source.getName();
    }

    @Override
    public Expression getExpression() {
        return limit;
    }

    @Override
    public Expression getFilter() {
        return where;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public void accept(QueryVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public SelectQuery<C> clone() {
        try {
            SelectQuery<C> copy = (SelectQuery<C>) super.clone();
            copy.columns = new ColumnList<C>();
            copy.columns.addAll(columns);
            copy.groupBy = new ColumnList<Expression>();
            copy.groupBy.addAll(groupBy);
            copy.orderBy = new ColumnList<Expression>();
            copy.orderBy.addAll(orderBy);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public QueryNode copy() {
        return clone();
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf) {
        buf.append(distinct ? "SELECT DISTINCT " : "SELECT ");
        appendList(buf, columns, "*");
        buf.append(" FROM ").append(source);
        appendClause(buf, " WHERE ", where);
        if (!groupBy.isEmpty())
            appendList(buf.append(" GROUP BY "), groupBy, "");
        appendClause(buf, " HAVING ", having);
        if (!orderBy.isEmpty())
            appendList(buf.append(" ORDER BY "), orderBy, "");
        appendClause(buf, " LIMIT ", limit);
        appendClause(buf, " OFFSET ", offset);
        return buf;
    }

    private static void appendList(StringBuilder buf, ColumnList<? extends Expression> list, String empty) {
        buf.append(list.isEmpty() ? empty : "");
        for (int i = 0; i < list.size(); i++) {
            buf.append(i > 0 ? ", " : "").append(SqlUtils.formatExpression(list.get(i), SqlBuilder.create(null)));
        }
    }

    private static void appendClause(StringBuilder buf, String keyword, Expression value) {
        if (value != null)
            buf.append(keyword).append(SqlUtils.formatExpression(value, SqlBuilder.create(null)));
    }

    @Override
    public String toString() {
        return appendTo(new StringBuilder()).toString();
    }
}
