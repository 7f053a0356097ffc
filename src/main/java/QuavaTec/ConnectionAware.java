package QuavaTec;

/**
 * A part that is handed the connection it works on.
 */
interface ConnectionAware
{
	void setConnection(DbConnection conn);
}
