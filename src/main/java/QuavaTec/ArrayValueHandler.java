package QuavaTec;

/**
 * Collects the array-valued fields of a record read from an XML-RPC response.
 */
public interface ArrayValueHandler
{
    /** Starts an array-valued field of the given Odoo type. */
    void startColumn(String name, String type);

    /** An element starts inside the array. */
    void startElement(String uri, String localName, String qName, boolean isEmpty);

    /** An element ends inside the array. */
    void endElement(String uri, String localName, String qName, boolean isEmpty);

    /** A text node inside the array. */
    void appendText(String text);

    /** Tells whether the array has been read to its end. */
    boolean isArrayEnded();

    /** Writes the collected fields into the row and passes the row or rows on. */
    void flushValues(ResultFactory f, String id, JsonObject row, ResultConsumer consumer) throws OdooClientException;
}
