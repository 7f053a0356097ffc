package QuavaTec;

/**
 * A column a page task reads.
 */
public class Column
{
}
