package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DbPrivilegeSetTest {

    @Test
    void grantsByMaskAndOneByOne() throws Exception {
        DbPrivilegeSet set = new DbPrivilegeSet("localhost", "bob");
        set.setPrivilegeMask(8 | 1 | 16);
        assertTrue(set.hasPrivilege(Privilege.Select_priv));
        assertTrue(set.hasPrivilege(Privilege.Insert_priv));
        assertTrue(set.hasPrivilege(Privilege.Show_view_priv));
        assertFalse(set.hasPrivilege(Privilege.Drop_priv));

        PrivilegeSetBase copy = set.copy();
        copy.grantPrivilege(Privilege.Drop_priv);
        assertTrue(copy.hasPrivilege(Privilege.Drop_priv));
        assertTrue(copy.hasPrivilege(Privilege.Select_priv));
        assertFalse(set.hasPrivilege(Privilege.Drop_priv));
        assertSame(set.getOwner(), copy.getOwner());

        set.grantPrivilege(Privilege.All_priv);
        assertTrue(set.hasPrivilege(Privilege.Grant_priv));
        assertFalse(copy.hasPrivilege(Privilege.Grant_priv));
    }
}
