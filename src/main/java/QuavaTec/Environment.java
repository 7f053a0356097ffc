package QuavaTec;

/**
 * The environment a statement runs in.
 */
public class Environment {
}
