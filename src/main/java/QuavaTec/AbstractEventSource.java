/*
 * Base for typed event sources that tie their running state to an attached query. isRunning
 * reports true only while a listener is set and that listener is not cancelled; onEvent does
 * nothing here, so subclasses supply the event handling.
 */
package QuavaTec;

abstract class AbstractEventSource<B extends Row, O, P extends Record> extends BaseEventSource
{
    private BaseQuery<B, O, P> listener;


    public AbstractEventSource( Environment context )
    {
        super( context );
    }


    public void setListener( BaseQuery<B, O, P> value )
    {
        listener = value;
    }


    @Override
    protected boolean isRunning()
    {
        // Before setListener is called the source counts as stopped.
        return listener != null && !listener.isCancelled();
    }


    public void onEvent( int index, String eventSet,
            String eventCode, long duration, String description,
            String schemaName, String extraInfo )
    {
        // Override in inherited classes.
    }
}
