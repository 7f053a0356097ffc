package QuavaTec;

/**
 * The operators of a comparison.
 */
public enum ComparisonOperator
{
    EQUAL,
    NOT_EQUAL,
    SMALLER,
    SMALLER_EQUAL,
    BIGGER,
    BIGGER_EQUAL,
    LIKE,
    IN,
    NOT_IN;

    /**
     * @return the operator that gives the same result with the operands swapped
     */
    public ComparisonOperator mirror()
    {
        switch (this) {
            case SMALLER: return BIGGER;
            case SMALLER_EQUAL: return BIGGER_EQUAL;
            case BIGGER: return SMALLER;
            case BIGGER_EQUAL: return SMALLER_EQUAL;
            default: return this;
        }
    }
}
