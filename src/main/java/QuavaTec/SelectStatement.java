package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed SELECT: its columns, the table read, joins, WHERE, GROUP BY, HAVING and LIMIT.
 */
public class SelectStatement
{
    private final String modelName;
    private ColumnList<Object> columns;
    private final List<Object> joins = new ArrayList<>();
    private final List<Object> groupBy = new ArrayList<>();
    private Expression where;
    private Expression having;
    private Expression limit;
    private boolean distinct;

    /**
     * @param modelName the table read
     * @param columns the select list: {@link FieldColumn}, {@link FunctionColumn} or {@link WildcardExpression}
     */
    public SelectStatement(String modelName, ColumnList<Object> columns)
    {
        this.modelName = modelName;
        this.columns = columns;
    }

    public String getModelName()
    {
        return modelName;
    }

    public ColumnList<Object> getColumns()
    {
        return columns;
    }

    /**
     * @return the number of items of the select list, or null when it has none
     */
    public Object getElementCount()
    {
        return columns.isEmpty() ? null : Integer.valueOf(columns.size());
    }

    public List<Object> getJoins()
    {
        return joins;
    }

    public List<Object> getGroupBy()
    {
        return groupBy;
    }

    public Expression getWhere()
    {
        return where;
    }

    public void setWhere(Expression where)
    {
        this.where = where;
    }

    public Expression getHaving()
    {
        return having;
    }

    public Expression getLimit()
    {
        return limit;
    }

    public void setLimit(Expression limit)
    {
        this.limit = limit;
    }

    public boolean isDistinct()
    {
        return distinct;
    }

    /**
     * Keeps only the first item of the select list, the count the source returns.
     */
    public void prepareForCount()
    {
        ColumnList<Object> count = new ColumnList<>();
        count.add(columns.get(0));
        columns = count;
    }
}
