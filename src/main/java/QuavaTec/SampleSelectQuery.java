package QuavaTec;

/**
 * A plain projection whose rows are also kept as a sample of the source table.
 */
public class SampleSelectQuery extends SelectQuery<ValueExpression> {

    /**
     * When the sample is taken.
     */
    public enum Mode {
        Immediate,
        Deferred
    }

    private final boolean keepRows;
    private final Mode mode;

    /**
     * @param query    the projection
     * @param keepRows whether the sampled rows are kept for later reads
     * @param mode     when the sample is taken
     */
    public SampleSelectQuery(SelectQuery<? extends ValueExpression> query, boolean keepRows, Mode mode) {
        super(query);
        this.keepRows = keepRows;
        this.mode = mode;
    }
}
