package QuavaTec;

/**
 * A type name with its arguments, as in <code>DECIMAL(10,2)</code>.
 */
public final class ParsedType {

    private final String typeName;
    private final int[] args;

    public ParsedType(String typeName, int[] args) {
        this.typeName = typeName;
        this.args = args;
    }

    public String getTypeName() {
        return typeName;
    }

    public int[] getArgs() {
        return args;
    }
}
