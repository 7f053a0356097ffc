package QuavaTec;

/**
 * A node of a schema tree.
 */
public interface SchemaNode {
}
