package QuavaTec;

/**
 * Receives the rows of a response.
 */
public interface ResultConsumer
{
    void accept(JsonObject row) throws OdooClientException;
}
