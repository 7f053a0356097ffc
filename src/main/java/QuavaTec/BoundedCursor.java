/*
 * Limits how far a wrapped cursor can move forward to at most maxcount rows and passes every other
 * call straight through to it. A count field records how many rows have been moved onto. next
 * raises count before asking the inner cursor to move, previous lowers it only after the inner
 * cursor has moved back, and absolute sets it from the target index. Once count reaches maxcount,
 * next returns false without touching the inner cursor.
 */
package QuavaTec;

/** Wraps a cursor and allows at most maxcount rows to be moved through. */
class BoundedCursor implements CursorSource {
    
    public BoundedCursor(CursorSource inner, int maxcount) {
        // A negative limit is treated as zero, so next and absolute refuse every move.
        if (maxcount < 0)
            maxcount = 0;
        this.inner = inner;
        this.maxcount = maxcount;
        this.count = 0;
    }
    
    private boolean release() {
        count--;
        if (count < 0)
            count = 0;
        return true;
    }
    
    /**
     * The slot is taken before inner.next runs, so a false inner.next still leaves count raised by
     * one.
     */
    private boolean acquire() {
        if (count >= maxcount)
            return false;
        count++;
        return true;
    }
    
    /**
     * The index is zero-based and count becomes the number of rows up to and including it. With
     * maxcount 3, seek(2) sets count to 3 and accepts, seek(3) is refused, and any negative index
     * gives count 0.
     */
    private boolean seek(int i) {
        if (i < 0)
            i = -1;
        if (i >= maxcount)
            return false;
        count = i+1;
        return true;
    }
    
    /* CursorSource methods */

    @Override
    public boolean previous() throws Exception {
        // Short-circuit order means release only runs, and count only drops, when the inner cursor
        // actually moved back.
        return inner.previous() && release();
    }

    @Override
    public boolean next() throws Exception {
        return acquire() && inner.next();
    }

    @Override
    public boolean absolute(int i) throws Exception {
        // The inner cursor receives the caller's original index, not the value seek clamped to -1.
        return seek(i) && inner.absolute(i);
    }

    @Override
    public void close() throws Exception {
        inner.close();
    }

    @Override
    public ColumnDescriptor[] getColumns() throws Exception {
        return inner.getColumns();
    }

    @Override
    public Object getValue(int position) throws Exception {
        return inner.getValue(position);
    }

    @Override
    public Object getBoundValue(int binding, int position) throws Exception {
        return inner.getBoundValue(binding, position);
    }

    @Override
    public int getCursorType() {
        return inner.getCursorType();
    }

    @Override
    public int getRowCount() throws Exception {
        return inner.getRowCount();
    }

    @Override
    public void setListener(CursorListener listener) {
        inner.setListener(listener);
    }
    
    private CursorSource inner;
    private int maxcount;
    private int count;
    
}
