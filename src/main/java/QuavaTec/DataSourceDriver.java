package QuavaTec;

/**
 * The driver a data source is reached through.
 */
public interface DataSourceDriver
{
}
