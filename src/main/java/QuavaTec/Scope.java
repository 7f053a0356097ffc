package QuavaTec;

/**
 * The scope of a result slot.
 */
public class Scope {
}
