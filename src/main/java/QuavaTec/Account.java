package QuavaTec;

/**
 * A user account: a user name and the host it connects from.
 */
public final class Account {

    private final String user;
    private final String host;

    public Account(String user, String host) {
        this.user = user;
        this.host = host;
    }

}
