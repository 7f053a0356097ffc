package QuavaTec;

/**
 * Marks a type that reports what it can do.
 */
interface Capabilities
{
}
