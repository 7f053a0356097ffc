package QuavaTec;

/**
 * The optional features a component offers.
 */
public interface Features {
}
