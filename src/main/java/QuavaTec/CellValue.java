package QuavaTec;

/**
 * The value of one cell of a row that is written to the source.
 */
public class CellValue extends ValueHolder
{
    public CellValue(Object value)
    {
        super(value);
    }

    public String asString(String def)
    {
        return toText(def);
    }
}
