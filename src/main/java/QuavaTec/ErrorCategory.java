package QuavaTec;

/**
 * Area of the library an error comes from.
 */
public enum ErrorCategory
{
    HTTP,
    DATA_SOURCE,
    SQL,
    METADATA,
    CORE
}
