package QuavaTec;

/**
 * Receives the log lines of a component.
 */
abstract class LogSink {
    /**
     * @param host       the object that hosts the component; not kept, as no sink reads it
     * @param appContext the application context; not kept either
     */
    LogSink(Object host, Object appContext) {
    }

    public abstract void log(int level, String message);
}
