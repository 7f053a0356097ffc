package QuavaTec;

/**
 * The one registry that page tasks share.
 */
public final class Registry
{
    private static final Registry instance = new Registry();

    private Registry()
    {
    }

    public static Registry getInstance()
    {
        return instance;
    }
}
