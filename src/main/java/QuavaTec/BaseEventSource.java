package QuavaTec;

/**
 * Base of a source of events within an environment.
 */
public abstract class BaseEventSource
{
    protected final Environment context;

    protected BaseEventSource( Environment context )
    {
        this.context = context;
    }

    /** @return true while the source should keep delivering events. */
    protected abstract boolean isRunning();
}
