package QuavaTec;

/**
 * The part of a grouped query that is sent to the source: the model and the condition.
 */
public class GroupQuery
{
    private final String modelName;
    private final Expression condition;

    public GroupQuery(String modelName, Expression condition)
    {
        this.modelName = modelName;
        this.condition = condition;
    }

    public String getModelName()
    {
        return modelName;
    }

    public Expression getCondition()
    {
        return condition;
    }
}
