package QuavaTec;

/**
 * A value bound to a name while an expression is applied.
 */
public class Binding {
}
