package QuavaTec;

/**
 * How a page task gives its data.
 */
public enum DataMode
{
    /** One row per record. */
    ROWS
}
