package QuavaTec;

import java.util.EnumMap;

/**
 * The privilege values granted to an account on one host.
 */
public final class PrivilegeTable implements Cloneable {

    private final String host;
    private EnumMap<Privilege, PrivilegeValue> values = new EnumMap<Privilege, PrivilegeValue>(Privilege.class);

    public PrivilegeTable(String host) {
        this.host = host;
    }

    public void set(Privilege privilege, PrivilegeValue value) {
        values.put(privilege, value);
    }

    /** The value, or null when the privilege was never set. */
    public PrivilegeValue get(Privilege privilege) {
        return values.get(privilege);
    }

    /** An independent copy. */
    @Override
    public Object clone() {
        try {
            PrivilegeTable copy = (PrivilegeTable) super.clone();
            copy.values = new EnumMap<Privilege, PrivilegeValue>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
