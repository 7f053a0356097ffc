package QuavaTec;

/**
 * OwnedNode A node that belongs to a single account and keeps a reference to it.
 */
public abstract class OwnedNode extends BaseNode implements SchemaNode, SourceItem {
    /**
     * OwnedNode
     * 
     * @param name  The node name
     * @param p     The containing node
     * @param owner The owner
     */
    public OwnedNode(String name, SchemaNode p, Account owner) {
        super(name, p);
        setAccount(owner);
        this.owner = owner;
    }

    @Override
    protected ColumnInfo createColumnInfo(int flags, int s) {
        String nm = getLabel();
        if (nm == null) nm = "";
        return new ColumnInfo(flags, "", "", nm,
                nm, getTypeName(), getTypeCode(), 0x10, 0x00, 0x01, 0x00, 0x00, false, false, false, true, true, false, false, null,
                null, null);
    }

    Account owner = null;

    /**
     * getOwner
     * 
     * @return Account
     */
    public Account getOwner() {
        return owner;
    }
}
