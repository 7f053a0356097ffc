package QuavaTec;

import com.fasterxml.aalto.AsyncByteArrayFeeder;
import com.fasterxml.aalto.AsyncXMLInputFactory;
import com.fasterxml.aalto.AsyncXMLStreamReader;
import com.fasterxml.aalto.stax.InputFactoryImpl;
import java.nio.charset.StandardCharsets;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * Incremental XML parser: takes the document in chunks cut anywhere and reports its
 * elements and text to an {@link XmlEventHandler}. Each text node is reported once, whole,
 * after the chunk that ends it; entities are decoded.
 */
public class XmlParser
{
    private XmlEventHandler handler;
    private boolean namespaceAware = true;
    private AsyncXMLStreamReader<AsyncByteArrayFeeder> reader;
    private final StringBuilder text = new StringBuilder();
    private char pendingHighSurrogate;

    public void setHandler(XmlEventHandler handler)
    {
        this.handler = handler;
    }

    /**
     * The parser never validates; a DTD is not read.
     */
    public void setValidating(boolean validating)
    {
    }

    public void setNamespaceAware(boolean namespaceAware)
    {
        this.namespaceAware = namespaceAware;
    }

    /**
     * Takes an option as {@code Name=Value}. Text is always reported whole and entities
     * always decoded, so the options of the string processing have nothing to change.
     */
    public void setOptions(String option)
    {
    }

    public void setProperty(String option)
    {
        setOptions(option);
    }

    /**
     * Parses the next chunk of the document.
     */
    public void parse(char[] buf, int start, int len) throws OdooClientException
    {
        if (reader == null) {
            AsyncXMLInputFactory factory = new InputFactoryImpl();
            factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, namespaceAware);
            reader = factory.createAsyncForByteArray();
        }
        StringBuilder chunk = new StringBuilder(len + 1);
        if (pendingHighSurrogate != 0) {
            chunk.append(pendingHighSurrogate);
            pendingHighSurrogate = 0;
        }
        chunk.append(buf, start, len);
        // a character split across chunks is encoded with its second half
        if (chunk.length() > 0 && Character.isHighSurrogate(chunk.charAt(chunk.length() - 1))) {
            pendingHighSurrogate = chunk.charAt(chunk.length() - 1);
            chunk.setLength(chunk.length() - 1);
        }
        byte[] bytes = chunk.toString().getBytes(StandardCharsets.UTF_8);
        try {
            reader.getInputFeeder().feedInput(bytes, 0, bytes.length);
            int event;
            while ((event = reader.next()) != AsyncXMLStreamReader.EVENT_INCOMPLETE) {
                report(event);
            }
        } catch (XMLStreamException e) {
            handler.error(327685, e.getMessage());
            throw ErrorBuilder.create(327685, ErrorCategory.DATA_SOURCE, "Invalid XML markup: " + e.getMessage());
        }
    }

    private void report(int event)
    {
        switch (event) {
            case XMLStreamConstants.CHARACTERS, XMLStreamConstants.SPACE, XMLStreamConstants.CDATA ->
                text.append(reader.getText());
            case XMLStreamConstants.START_ELEMENT -> {
                flushText();
                handler.startElement(reader.getNamespaceURI(), localName(), qName(), false);
            }
            case XMLStreamConstants.END_ELEMENT -> {
                flushText();
                handler.endElement(reader.getNamespaceURI(), localName(), qName(), false);
            }
            case XMLStreamConstants.COMMENT -> {
                flushText();
                handler.comment(reader.getText());
            }
            case XMLStreamConstants.PROCESSING_INSTRUCTION -> {
                flushText();
                handler.processingInstruction(reader.getPITarget() + " " + reader.getPIData());
            }
            case XMLStreamConstants.DTD -> handler.docType(reader.getText());
            default -> {
            }
        }
    }

    private String localName()
    {
        String name = reader.getLocalName();
        return name.substring(name.indexOf(':') + 1);
    }

    private String qName()
    {
        String prefix = reader.getPrefix();
        return prefix == null || prefix.isEmpty() ? reader.getLocalName() : prefix + ":" + reader.getLocalName();
    }

    private void flushText()
    {
        if (text.length() == 0) {
            return;
        }
        String s = text.toString();
        text.setLength(0);
        if (s.isBlank()) {
            handler.whitespace(s);
        } else {
            handler.characters(s);
        }
    }
}
