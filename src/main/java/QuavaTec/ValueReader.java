package QuavaTec;

/**
 * Reads values by index or name.
 */
public abstract class ValueReader  {
    public abstract boolean isAvailable();
    public abstract int findIndex(String value);
    public abstract String getNameAt(int index) throws OdooClientException;
}
