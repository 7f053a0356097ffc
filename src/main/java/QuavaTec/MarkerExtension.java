package QuavaTec;

/**
 * Marker interface.
 */
interface MarkerExtension extends BaseExtension
{
}
