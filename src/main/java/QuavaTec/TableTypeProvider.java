package QuavaTec;

/**
 * Gives the names of the table and view types.
 */
interface TableTypeProvider
{
	String[] getTableTypes();

	String[] getViewTypes();
}
