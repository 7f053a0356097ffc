package QuavaTec;

/**
 * Receives the events of an {@link XmlParser}. Only elements and text must be handled.
 */
public interface XmlEventHandler
{
    void startElement(String namespaceURI, String localName, String qName, boolean isEmpty);

    void endElement(String namespaceURI, String localName, String qName, boolean isEmpty);

    /** One whole text node that is not only white space. */
    void characters(String text);

    /** One whole text node made of white space only. */
    default void whitespace(String text)
    {
    }

    default void processingInstruction(String text)
    {
    }

    default void comment(String text)
    {
    }

    default void error(int code, String message)
    {
    }

    default void startPrefixMapping(String prefix, String uri)
    {
    }

    default void endPrefixMapping(String prefix, String uri)
    {
    }

    default void endPrefixMapping(String prefix)
    {
    }

    default void handleEvent(String name, String[] description)
    {
    }

    default void docType(String text)
    {
    }

    default void entityReference(String text)
    {
    }

    default void notifyPair(String name, String value)
    {
    }

    default void notifyPairEnd(String name, String value)
    {
    }

    default void skippedEntity(String name)
    {
    }

    default void logMessage(int level, String message)
    {
    }

    default void declareNamespaces(String prefix, String[] uris)
    {
    }

    default void startEntity(String name)
    {
    }

    default void endEntity(String name)
    {
    }
}
