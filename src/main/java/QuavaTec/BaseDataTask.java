package QuavaTec;

/**
 * Base of the tasks that read query rows from Odoo.
 */
public abstract class BaseDataTask extends OdooMetadataReader
{
    public abstract String getDescription();

    public abstract void process(ResultFactory factory) throws OdooClientException;
}
