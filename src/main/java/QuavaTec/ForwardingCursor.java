package QuavaTec;

/**
 * Forwards the requests to the wrapped cursor.
 */
class ForwardingCursor
    extends BoundedCursor
    implements Cursor
{
    /**
     * The cursor goes to the base class with maxCount and is also kept here; the overrides below
     * call it directly.
     */
    public ForwardingCursor( Cursor cursor, int maxCount )
    {
        super( cursor, maxCount );
        this.cursor = cursor;
    } // end ForwardingCursor().

    @Override public boolean seek( int position )
        throws Exception
    {
        return cursor.seek( position );
    } // end seek().

    @Override public int position() throws Exception
    {
        return cursor.position();
    } // end position().

    @Override public void setMark( int pos ) throws Exception
    {
        cursor.setMark( pos );
    } // end setMark().

    @Override public int count() throws Exception
    {
        return cursor.count();
    } // end count().

    @Override public boolean isEmpty() throws Exception
    {
        return cursor.isEmpty();
    } // end isEmpty().

    @Override public boolean isAtEnd() throws Exception
    {
        return cursor.isAtEnd();
    } // end isAtEnd().

    /**
     * Reports open whatever the state of the wrapped cursor.
     */
    @Override public boolean isOpen()
    {
        return true;
    } // end isOpen().

    // Private members ...
    private Cursor cursor;
}
