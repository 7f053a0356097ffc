package QuavaTec;

/**
 * A query source. The source may contain an array of queries.
 *
 */
interface QuerySource {
    
    /** Get the queries.
     * 
     * @return the queries
     */
    public Query[] getQueries();
    
    /** Check if the source has more queries available.
     * @return True or false
     */
    public boolean hasMore();

    /** Get the total number of queries available.
     * @return The number of available queries
     */
    public int size();
}
