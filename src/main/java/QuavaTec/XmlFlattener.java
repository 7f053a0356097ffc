package QuavaTec;

import java.io.StringReader;
import java.util.StringJoiner;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Flattens an XML document to the text that XPath expressions select in it.
 */
public class XmlFlattener
{
    /**
     * @param xml the document.
     * @param paths the XPath expressions, applied in order.
     * @return the text of every node the paths select, joined with ",".
     * @throws OdooClientException when the document or a path cannot be read.
     */
    public String flatten( String xml, String[] paths ) throws OdooClientException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // no DOCTYPE, hence no external entities
            factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
            factory.setAttribute( XMLConstants.ACCESS_EXTERNAL_DTD, "" );
            factory.setAttribute( XMLConstants.ACCESS_EXTERNAL_SCHEMA, "" );
            factory.setExpandEntityReferences( false );
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler( new DefaultHandler() );
            Document doc = builder.parse( new InputSource( new StringReader( xml ) ) );

            XPath xpath = XPathFactory.newInstance().newXPath();
            StringJoiner text = new StringJoiner( "," );
            for( String path : paths )
            {
                org.w3c.dom.NodeList nodes = (org.w3c.dom.NodeList)xpath.evaluate( path, doc, XPathConstants.NODESET );
                for( int i = 0; i < nodes.getLength(); i++ )
                {
                    text.add( nodes.item( i ).getTextContent() );
                }
            }
            return text.toString();
        }
        catch( Exception e )
        {
            throw new OdooClientException( "FLATTENXML", e.getMessage(), e );
        }
    }
}
