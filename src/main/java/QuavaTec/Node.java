package QuavaTec;

/**
 * A node an expression is applied to.
 */
public class Node {
}
