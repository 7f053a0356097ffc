/*
 * Holds one database user's grants in a PrivilegeTable and answers privilege checks against it.
 * Grants are only ever added, one at a time or from a bit mask, and never revoked. The public
 * constructor starts from an empty table. The private one wraps a cloned table so that copy() and
 * clone() can return a CopiedPrivilegeSet carrying the current owner.
 */
package QuavaTec;

/**
 * Privilege set for a database user.
 */
final class DbPrivilegeSet extends PrivilegeSetBase
{
	/**
	 * Privilege set.
	 */
	private final PrivilegeTable grants;

	/**
	 * Creates empty privileges set.
	 */
	public DbPrivilegeSet(String host, String user)
	{
		// Null host or user becomes the empty string before it reaches the base class.
		super(ConfigUtils.nvl(host, ""), ConfigUtils.nvl(user, ""));

		this.grants = new PrivilegeTable(host);
	}
	
	/**
	 * Creates privileges set with set of existing permissions.
	 */
	private DbPrivilegeSet(PrivilegeTable grants)
	{
		// Only copy() uses this constructor; owner data for the copy comes from the
		// CopiedPrivilegeSet wrapper instead.
		super(null, null);
		
		this.grants = grants;
	}

	@Override
	public PrivilegeSetBase copy()
	{
		// The table is cloned, so granting on the copy leaves this set's table unchanged.
		return new CopiedPrivilegeSet(getOwner(),
				new DbPrivilegeSet((PrivilegeTable)grants.clone()));
	}

	@Override
	public void setPrivilegeMask(int mask)
	{
        // Each bit adds grants and no bit removes any; for example mask 41 (32|8|1) grants Create,
        // Create_user, Select and Insert. Bit 32 and bit 16 each map to two privileges, and bits
        // above 128 are ignored.
        if ((mask & 32) > 0) 
        {
            grants.set(Privilege.Create_priv, PrivilegeValue.YES);
            grants.set(Privilege.Create_user_priv, PrivilegeValue.YES);
        }
        if ((mask & 64) > 0) 
        {
            grants.set(Privilege.Drop_priv, PrivilegeValue.YES);
        }
        if ((mask & 128) > 0) 
        {
            grants.set(Privilege.Grant_priv, PrivilegeValue.YES);
        }
        if ((mask & (1)) > 0) 
        { 
            grants.set(Privilege.Insert_priv, PrivilegeValue.YES);
        }
        if ((mask & 2) > 0) 
        {
            grants.set(Privilege.Update_priv, PrivilegeValue.YES);
        }
        if ((mask & (4)) > 0) 
        {
            grants.set(Privilege.Delete_priv, PrivilegeValue.YES);
        }
        if ((mask & (8)) > 0) 
        {
            grants.set(Privilege.Select_priv, PrivilegeValue.YES);
        }
        if ((mask & (16)) > 0) 
        { 
            grants.set(Privilege.Show_db_priv, PrivilegeValue.YES);
            grants.set(Privilege.Show_view_priv, PrivilegeValue.YES);
        }
	}

	@Override
	public void grantPrivilege(Privilege privilege)
	{
        grants.set(privilege, PrivilegeValue.YES);
	}
	
	@Override
	public boolean hasPrivilege(Privilege privilege) throws Exception
	{
		boolean result;

		// Check for all_priv first.
        PrivilegeValue data = grants.get(Privilege.All_priv);

        // All_priv set to YES answers true for every privilege without looking up the specific
        // entry.
        if (PrivilegeValue.YES == data)
        {
            result = true;
        }
        else 
        {
            // Check the specific privilege.
            data = grants.get(privilege);
            result = PrivilegeValue.YES == data; 
        }

		return result;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Returns the CopiedPrivilegeSet from copy(), not a DbPrivilegeSet.
		return copy();
	}
}
