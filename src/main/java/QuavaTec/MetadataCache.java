package QuavaTec;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What the metadata operations of one connection keep: the server version, the tables and
 * the columns of each table.
 */
public class MetadataCache extends ConcurrentHashMap<String, Object>
{
    private static final long serialVersionUID = 1L;
}
