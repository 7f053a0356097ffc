package QuavaTec;

/**
 * The privileges of one account.
 */
public abstract class PrivilegeSetBase implements Cloneable {

    private final Account owner;

    public PrivilegeSetBase(String host, String user) {
        this(new Account(user, host));
    }

    protected PrivilegeSetBase(Account owner) {
        this.owner = owner;
    }

    public Account getOwner() {
        return owner;
    }

    /** An independent copy for the same account. */
    public abstract PrivilegeSetBase copy();

    /** Grants the privileges the bits of a mask stand for. */
    public abstract void setPrivilegeMask(int mask);

    public abstract void grantPrivilege(Privilege privilege);

    public abstract boolean hasPrivilege(Privilege privilege) throws Exception;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
