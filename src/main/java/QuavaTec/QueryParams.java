package QuavaTec;

/**
 * The parameters of a query node.
 */
public class QueryParams {
}
