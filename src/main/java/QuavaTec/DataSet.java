package QuavaTec;

/**
 * The type of the values a query node yields.
 */
public class DataSet {
}
