package QuavaTec;

/**
 * Information about a data type.
 */
public class TypeInfo {
}
