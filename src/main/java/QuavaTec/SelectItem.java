package QuavaTec;

/**
 * An entry of a select list.
 */
public interface SelectItem extends SqlNode {
}
