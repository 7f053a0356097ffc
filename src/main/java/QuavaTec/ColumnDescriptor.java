package QuavaTec;

/**
 * Describes one column of a cursor.
 */
interface ColumnDescriptor
{
}
