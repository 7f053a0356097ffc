package QuavaTec;

/**
 * A record made by a query, e.g. a new row to fill in.
 */
public class Record
{
    public Record()
    {
    }
}
