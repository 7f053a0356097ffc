package QuavaTec;

/**
 * Base of the record types.
 */
class RecordTypeBase
{
}
