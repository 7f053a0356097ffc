package QuavaTec;

/**
 * A column of a select list.
 */
public class FieldColumn
{
    private final String name;

    public FieldColumn(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
