package QuavaTec;

/**
 * Callers step with advance until it returns false.
 */
interface RecordCursor extends ThrowingIntProvider, CursorSource {
    public RecordSet open(String name) throws Exception;

    public void attach(RecordSet rs);

    /**
     * Advance to the next record
     * 
     * @return False when no more records
     * @throws Exception
     */
    public boolean advance() throws Exception;

    public CursorPosition position();
}
