package QuavaTec;

/**
 * A slot pairing a scope with a node.
 */
public class Slot<A, B> {
}
