package QuavaTec;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Base of a query: its rows, columns, parameters and settings.
 * As an EventSink it takes the notices of queries run beneath it.
 *
 * @param <B> the row type.
 * @param <O> the type of the query's options.
 * @param <P> the record type.
 */
public abstract class BaseQuery<B extends Row, O, P extends Record> implements EventSink
{
    protected boolean readOnly;

    private final Map<String, String> settings = new HashMap<>();

    private String googleProjectId;

    private String oauthAuthorization;

    private volatile boolean cancelled;

    /**
     * @param parent the query's parent; not kept.
     * @param source the query's source; not kept.
     * @param statementId the statement's id; not kept.
     */
    protected BaseQuery( Object parent, Object source, int statementId )
    {
    }

    protected abstract P createRecord();

    protected abstract Vector getRows();

    protected abstract Vector getColumns();

    protected abstract Vector getParameters();

    /**
     * Stores a setting that has a value; answers one that is unset with the stored value, or "" when there is none.
     *
     * @return the value asked for, or "" when the setting was stored.
     */
    protected String resolveSetting( Setting setting ) throws ChecksumException
    {
        String key = setting.key.toLowerCase();
        if( setting.isUnset() )
        {
            return settings.getOrDefault( key, "" );
        }
        settings.put( key, setting.getValue() );
        return "";
    }

    public String getGoogleProjectId()
    {
        return googleProjectId;
    }

    public void setGoogleProjectId( String value )
    {
        googleProjectId = value;
    }

    public String getOAuthAuthorization()
    {
        return oauthAuthorization;
    }

    public void setOAuthAuthorization( String value )
    {
        oauthAuthorization = value;
    }

    public void cancel()
    {
        cancelled = true;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }
}
