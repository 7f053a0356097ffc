package QuavaTec;

/**
 * A query held by a query source.
 */
public class Query {
}
