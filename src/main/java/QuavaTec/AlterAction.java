package QuavaTec;

/**
 * What an ALTER TABLE does to a column.
 */
public enum AlterAction {
    ADD_COLUMN,
    ALTER_COLUMN
}
