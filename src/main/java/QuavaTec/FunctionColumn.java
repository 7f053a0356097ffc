package QuavaTec;

import java.util.Arrays;

/**
 * A function call of a select list, with its alias, such as COUNT(*) AS n.
 */
public class FunctionColumn extends FunctionExpression implements SelectItem
{
    private final String alias;

    public FunctionColumn(String name, String alias, Expression... arguments)
    {
        super(name, new ColumnList<Expression>());
        getArguments().addAll(Arrays.asList(arguments));
        this.alias = alias;
    }

    public String getAlias()
    {
        return alias;
    }
}
