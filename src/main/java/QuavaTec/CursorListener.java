package QuavaTec;

/**
 * Receives the events of a cursor.
 */
interface CursorListener
{
}
