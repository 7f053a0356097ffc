package QuavaTec;

/**
 * A set of records opened by name.
 */
class RecordSet
{
}
