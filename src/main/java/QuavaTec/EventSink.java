package QuavaTec;

/**
 * Receives the row and event notices of a query.
 */
public interface EventSink
{
    /**
     * @param statementId the statement the rows belong to.
     * @param start the first row affected.
     * @param selected for each row, whether it is selected.
     */
    void notifyRows( int statementId, int start, boolean[] selected );

    void notifyEvent( int index, String eventSet, String eventCode, long duration, String description,
            String schemaName, String extraInfo );
}
