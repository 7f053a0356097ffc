package QuavaTec;

/**
 * The value of a row of a schema node.
 */
public class RowValue {
}
