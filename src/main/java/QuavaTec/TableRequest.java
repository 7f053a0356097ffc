package QuavaTec;

/**
 * Receives the rows of a response and adds them to the result; a whole response read as
 * JSON text is one row with the column {@code json}.
 */
public class TableRequest implements XmlMethodCall, ResultConsumer
{
    private ResultFactory factory;

    @Override
    public void prepare(ResultFactory f)
    {
        factory = f;
    }

    @Override
    public void accept(JsonObject row)
    {
        factory.addRow(row);
    }
}
