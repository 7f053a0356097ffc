package QuavaTec;

/**
 * Selects nodes of an expression tree.
 */
public class Selector {
}
