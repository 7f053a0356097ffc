package QuavaTec;

/**
 * How a schema node is bound.
 */
public class BindKind {
}
