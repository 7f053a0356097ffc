package QuavaTec;

/**
 * The data type of a column.
 */
public class DataType {
}
