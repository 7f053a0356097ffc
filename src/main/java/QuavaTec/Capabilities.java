package QuavaTec;

/**
 * What a component is able to do.
 */
public interface Capabilities {
}
