package QuavaTec;

/**
 * The result of combining two nodes.
 */
public class Result {
}
