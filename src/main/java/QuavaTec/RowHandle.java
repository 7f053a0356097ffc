package QuavaTec;

/**
 * A handle on a row of a schema node.
 */
public class RowHandle {
}
