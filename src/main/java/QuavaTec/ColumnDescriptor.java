package QuavaTec;

/**
 * Describes one column of a cursor.
 */
interface ColumnDescriptor
{
    String getName();

    /** The java.sql.Types code of the column. */
    int getSqlType();
}
