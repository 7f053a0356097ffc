package QuavaTec;

/**
 * The rows of a running query, kept between the pages of a paged read.
 */
public class IteratorState
{
    public final RowIterator rows;

    public IteratorState(RowIterator rows)
    {
        this.rows = rows;
    }
}
