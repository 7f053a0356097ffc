package QuavaTec;

/**
 * An expression of a parsed SQL statement.
 */
public interface SqlExpression extends SelectItem {
}
