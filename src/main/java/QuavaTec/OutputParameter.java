package QuavaTec;

/**
 * An output parameter of an execution.
 */
public class OutputParameter {
}
