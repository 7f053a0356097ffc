package QuavaTec;

/**
 * A value bound to a query node.
 */
public class BoundValue {
}
