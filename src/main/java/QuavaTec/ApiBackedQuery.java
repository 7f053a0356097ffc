package QuavaTec;

import java.util.Vector;

/**
 * <p>
 * Read-only query that forwards row and event notifications to its parent when the parent is an <code>EventSink</code>.
 * </p>
 */

public class ApiBackedQuery extends BaseQuery<Row, Object, Record>
{
    private Vector    rows          = new Vector();

    private Vector    columns       = new Vector();

    private Vector    parameters    = new Vector();

    private EventSink eventListener = null;


    /**
     * <p>
     * Creates a read-only query instance.
     * </p>
     *
     * @param parentContext Specifies the parent; if it is an <code>EventSink</code>, notifications are forwarded to it.
     * @param querySource Specifies the source of this query.
     */

    public ApiBackedQuery( Object parentContext, Object querySource )
    {
        super( parentContext, querySource, 0 );

        if( parentContext instanceof EventSink )
        {
            eventListener = (EventSink)parentContext;
        }

        readOnly = true;
    }


    @Override
    protected Record createRecord()
    {
        return new Record();
    }


    @Override
    protected Vector getRows()
    {
        if( rows == null )
        {
            rows = new Vector();
        }

        return rows;
    }


    @Override
    protected Vector getColumns()
    {
        if( columns == null )
        {
            columns = new Vector();
        }

        return columns;
    }


    @Override
    protected Vector getParameters()
    {
        if( parameters == null )
        {
            parameters = new Vector();
        }

        return parameters;
    }


    @Override
    protected String resolveSetting( Setting setting ) throws ChecksumException
    {
        if( setting.has( "GoogleProjectId" ) )
        {
            if( setting.isUnset() )
            {
                return getGoogleProjectId();
            }
            else
            {
                setGoogleProjectId( setting.getValue() );
            }
        }
        else if( setting.has( "OAuthAuthorization" ) )
        {
            if( setting.isUnset() )
            {
                return getOAuthAuthorization();
            }
            else
            {
                setOAuthAuthorization( setting.getValue() );
            }
        }
        else
        {
            return super.resolveSetting( setting );
        }

        return "";
    }


    /**
     * <p>
     * Forwards a row notification to the event sink, if there is one.
     * </p>
     *
     * @param statementId Specifies the ID of the statement that corresponds to these updates
     * @param start The first row affected.
     * @param selected <code>boolean</code> array where each element corresponds to the <code>selected</code> value of the row.
     */

    @Override
    public void notifyRows( int statementId, int start, boolean[] selected )
    {
        if( eventListener != null )
        {
            eventListener.notifyRows( statementId, start, selected );
        }
    }


    /**
     * <p>
     * Forwards an event notification to the event sink, if there is one.
     * </p>
     */

    @Override
    public void notifyEvent( int index, String eventSet,
            String eventCode, long duration, String description,
            String schemaName, String extraInfo )
    {
        if( eventListener != null )
        {
            eventListener.notifyEvent( index, eventSet, eventCode, duration, description, schemaName, extraInfo );
        }
    }

}
