package QuavaTec;

/**
 * An input parameter of an execution.
 */
public class InputParameter {
}
