package QuavaTec;

/**
 * OwnedNode A node that belongs to a single account and keeps a reference to it.
 */
public abstract class OwnedNode extends BaseNode implements SchemaNode, SourceItem {
    /**
     * OwnedNode
     * 
     * @param name  The node name
     * @param parent The containing node
     * @param owner The owner
     */
    public OwnedNode(String name, SchemaNode parent, Account owner) {
        super(name, parent);
        // The owner goes to the base through setAccount and is also kept here for getOwner.
        setAccount(owner);
        this.owner = owner;
    }

    @Override
    protected ColumnInfo createColumnInfo(int flags, int s) {
        String label = getLabel();
        // A missing label becomes empty, so both label arguments receive the same non-null text.
        if (label == null) label = "";
        return new ColumnInfo(flags, "", "", label,
                label, getTypeName(), getTypeCode(), 0x10, 0x00, 0x01, 0x00, 0x00, false, false, false, true, true, false, false, null,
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
