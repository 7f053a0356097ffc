package QuavaTec;

/**
 * The outcome of resolving a schema node.
 */
public class NodeResolution {
}
