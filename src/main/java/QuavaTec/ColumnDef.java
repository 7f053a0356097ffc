package QuavaTec;

/**
 * A column of a schema node.
 */
public class ColumnDef {
}
