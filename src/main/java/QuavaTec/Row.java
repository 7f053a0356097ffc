package QuavaTec;

/**
 * A row of a query's result.
 */
public class Row
{
}
