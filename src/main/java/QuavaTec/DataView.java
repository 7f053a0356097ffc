package QuavaTec;

/**
 * A statement that is read from the source: a plain query or a grouped one.
 */
public interface DataView
{
    Query getQuery();

    GroupQuery getGroupQuery();
}
