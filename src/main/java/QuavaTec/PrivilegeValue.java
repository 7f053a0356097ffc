package QuavaTec;

/**
 * Whether a privilege is granted.
 */
public enum PrivilegeValue {
    YES,
    NO
}
