package QuavaTec;

/**
 * A schema node bound to its source.
 */
public class BoundNode {
}
