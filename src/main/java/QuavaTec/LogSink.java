package QuavaTec;

/**
 * Receives the log lines of a component.
 */
abstract class LogSink {
    protected final Object host;
    protected final Object appContext;

    /**
     * @param host       the object that hosts the component
     * @param appContext the application context
     */
    LogSink(Object host, Object appContext) {
        this.host = host;
        this.appContext = appContext;
    }

    public abstract void log(int level, String message);
}
