package QuavaTec;

/**
 * Base of the extension interfaces.
 */
interface BaseExtension
{
}
