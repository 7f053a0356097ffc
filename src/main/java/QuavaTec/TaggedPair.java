package QuavaTec;

/***
 * TaggedPair is a pair of values with an attached connection level.
 */
class TaggedPair extends ValuePair {
    /***
     * Construct with value and tag
     * 
     * @param first The first value
     * @param second The second value
     * @param level The connection level
     */
    public TaggedPair(Object first, Object second, ConnectionLevel level) {
        super(first, second);
        tag = level;
    }

    /**
     * The tag supplied by object creator
     */
    private ConnectionLevel tag;
}
