/*
 * Subclass of OdooClientException with no members of its own, so callers can catch it separately.
 */
package QuavaTec;

public class DataSourceException extends OdooClientException
{
}
