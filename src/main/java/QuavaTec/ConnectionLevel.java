package QuavaTec;

/**
 * The level a connection works at.
 */
class ConnectionLevel
{
}
