package QuavaTec;

/**
 * A reference to an item of a schema node.
 */
public class ItemRef {
}
