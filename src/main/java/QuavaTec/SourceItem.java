package QuavaTec;

/**
 * An item a data source exposes.
 */
public interface SourceItem {
}
