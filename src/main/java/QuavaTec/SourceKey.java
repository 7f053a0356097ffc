package QuavaTec;

/**
 * The key of a query source, to look up its execution steps.
 */
public interface SourceKey {
}
