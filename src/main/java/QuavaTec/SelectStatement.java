package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed SELECT: its select list, FROM list (table names with their joins), WHERE and HAVING,
 * GROUP BY and LIMIT.
 */
public class SelectStatement extends QueryStatement {

    private ColumnList<SelectItem> selectList;
    private final ColumnList<SqlNode> fromList = new ColumnList<SqlNode>();
    private SqlExpression where;
    private SqlExpression having;
    private final List<Expression> groupBy = new ArrayList<Expression>();
    private Expression limit;
    private boolean distinct;

    public SelectStatement(ColumnList<SelectItem> selectList) {
        this.selectList = selectList;
    }

    /** A SELECT of the select list from one table. */
    public SelectStatement(String table, ColumnList<SelectItem> selectList) {
        this(selectList);
        fromList.add(QualifiedName.builder(null, null, table).build());
        setName((QualifiedName) fromList.get(0));
    }

    public ColumnList<SelectItem> getSelectList() {
        return selectList;
    }

    public void setSelectList(ColumnList<SelectItem> selectList) {
        this.selectList = selectList;
    }

    public ColumnList<SelectItem> getColumns() {
        return selectList;
    }

    /** The number of items of the select list, or null when it has none. */
    public Object getElementCount() {
        return selectList.isEmpty() ? null : Integer.valueOf(selectList.size());
    }

    public ColumnList<SqlNode> getFromList() {
        return fromList;
    }

    /** The name of the first table of the FROM list. */
    public String getModelName() {
        return ((QualifiedName) fromList.get(0)).getName();
    }

    /** The joins of the tables of the FROM list. */
    public List<JoinClause> getJoins() {
        List<JoinClause> joins = new ArrayList<JoinClause>();
        for (SqlNode node : fromList) {
            if (node instanceof QualifiedName && ((QualifiedName) node).getJoin() != null) {
                joins.add(((QualifiedName) node).getJoin());
            }
        }
        return joins;
    }

    public SqlExpression getWhere() {
        return where;
    }

    public void setWhere(SqlExpression where) {
        this.where = where;
    }

    public SqlExpression getHaving() {
        return having;
    }

    public void setHaving(SqlExpression having) {
        this.having = having;
    }

    public List<Expression> getGroupBy() {
        return groupBy;
    }

    public Expression getLimit() {
        return limit;
    }

    public void setLimit(Expression limit) {
        this.limit = limit;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    /** Keeps only the first item of the select list, the count the source returns. */
    public void prepareForCount() {
        ColumnList<SelectItem> count = new ColumnList<SelectItem>();
        count.add(selectList.get(0));
        selectList = count;
    }
}
