package QuavaTec;

/**
 * A binding between a schema node and a value.
 */
public class NodeBinding {
}
