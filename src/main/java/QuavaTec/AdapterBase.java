package QuavaTec;

/**
 * Base of the adapters.
 */
abstract class AdapterBase
{
}
