package QuavaTec;

/**
 * The models a table list step lists: read-only ones (views) or writable ones (tables).
 */
public enum AccessMode
{
    READONLY,
    READWRITE
}
