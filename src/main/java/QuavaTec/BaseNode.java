package QuavaTec;

/**
 * A named node of a schema tree, with the account it belongs to.
 */
public abstract class BaseNode implements SchemaNode {

    private final String name;
    private final SchemaNode parent;
    private Account account;

    public BaseNode(String name, SchemaNode parent) {
        this.name = name;
        this.parent = parent;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /** The name the node is shown under. */
    public String getLabel() {
        return name;
    }

    /** The SQL type name of the node's values. */
    public abstract String getTypeName();

    /** The java.sql.Types code of the node's values. */
    public abstract int getTypeCode();

    /** The node described as a result column. */
    protected abstract ColumnInfo createColumnInfo(int flags, int s);
}
