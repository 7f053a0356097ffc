package QuavaTec;

/**
 * A function of text arguments giving text.
 */
public interface StringFunction
{
    String execute( String[] args ) throws OdooClientException;
}
