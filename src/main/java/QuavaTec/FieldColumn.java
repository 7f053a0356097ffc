package QuavaTec;

/**
 * A column of a select list.
 */
public class FieldColumn extends SelectColumn implements SelectItem
{
    public FieldColumn(String name)
    {
        super(null, name);
    }
}
