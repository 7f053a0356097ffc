package QuavaTec;

/**
 * A parsed query.
 */
public class Query
{
}
