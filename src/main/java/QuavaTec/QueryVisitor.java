package QuavaTec;

/**
 * Visits the nodes of a query tree and collects the row limits of sources.
 */
public interface QueryVisitor {

    void visit(QueryNode node);

    /** Records the row limit that applies to a source. */
    void register(Object source, Expression limit);
}
