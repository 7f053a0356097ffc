package QuavaTec;

/**
 * A copied privilege set: it keeps the account of the set it was copied from and hands every call to the copy.
 */
public final class CopiedPrivilegeSet extends PrivilegeSetBase {

    private final PrivilegeSetBase inner;

    public CopiedPrivilegeSet(Account owner, PrivilegeSetBase inner) {
        super(owner);
        this.inner = inner;
    }

    @Override
    public PrivilegeSetBase copy() {
        return new CopiedPrivilegeSet(getOwner(), inner.copy());
    }

    @Override
    public void setPrivilegeMask(int mask) {
        inner.setPrivilegeMask(mask);
    }

    @Override
    public void grantPrivilege(Privilege privilege) {
        inner.grantPrivilege(privilege);
    }

    @Override
    public boolean hasPrivilege(Privilege privilege) throws Exception {
        return inner.hasPrivilege(privilege);
    }
}
