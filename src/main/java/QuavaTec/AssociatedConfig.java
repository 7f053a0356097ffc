package QuavaTec;

/**
 * Configuration tied to a record set.
 */
class AssociatedConfig
{
}
