package QuavaTec;

/**
 * Information about a schema.
 */
public class SchemaInfo {
}
