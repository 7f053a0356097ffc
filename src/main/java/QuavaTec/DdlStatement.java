package QuavaTec;

/**
 * A statement that defines or changes a table.
 */
public abstract class DdlStatement extends Statement {
}
