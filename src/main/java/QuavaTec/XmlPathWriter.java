package QuavaTec;

/**
 * Writes text at a path of elements.
 */
public interface XmlPathWriter
{
    /**
     * @param xpath elements from the root, such as {@code /a/b[1]/c}; {@code [n]} is the
     *              n-th child of that name, from 0
     * @param text the text of the last element
     * @param escape escape the text; when false it is written as markup
     */
    void write(String xpath, String text, boolean escape) throws OdooClientException;
}
