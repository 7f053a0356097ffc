package QuavaTec;

/**
 * The place of a record cursor.
 */
class CursorPosition
{
}
