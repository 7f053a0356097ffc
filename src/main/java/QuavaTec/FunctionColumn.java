package QuavaTec;

import java.util.Arrays;
import java.util.List;

/**
 * A function call of a select list, such as COUNT(*) AS n.
 */
public class FunctionColumn
{
    private final String name;
    private final String alias;
    private final List<Expression> arguments;

    public FunctionColumn(String name, String alias, Expression... arguments)
    {
        this.name = name;
        this.alias = alias;
        this.arguments = Arrays.asList(arguments);
    }

    public String getName()
    {
        return name;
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
