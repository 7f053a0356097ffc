package QuavaTec;

import java.util.Arrays;
import java.util.List;

/**
 * A function call of a select list, with its alias, such as COUNT(*) AS n.
 */
public class FunctionColumn extends FieldColumn
{
    private final String alias;
    private final List<Expression> arguments;

    public FunctionColumn(String name, String alias, Expression... arguments)
    {
        super(name);
        this.alias = alias;
        this.arguments = Arrays.asList(arguments);
    }

    public String getAlias()
    {
        return alias;
    }

    public List<Expression> getArguments()
    {
        return arguments;
    }
}
