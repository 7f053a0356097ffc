package QuavaTec;

/**
 * A parsed SELECT: its select list, FROM list (table names with their joins), WHERE and HAVING.
 */
public class SelectStatement extends QueryStatement {

    private ColumnList<SelectItem> selectList;
    private final ColumnList<SqlNode> fromList = new ColumnList<SqlNode>();
    private SqlExpression where;
    private SqlExpression having;

    public SelectStatement(ColumnList<SelectItem> selectList) {
        this.selectList = selectList;
    }

    public ColumnList<SelectItem> getSelectList() {
        return selectList;
    }

    public void setSelectList(ColumnList<SelectItem> selectList) {
        this.selectList = selectList;
    }

    public ColumnList<SqlNode> getFromList() {
        return fromList;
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
}
