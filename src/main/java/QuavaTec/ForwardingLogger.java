/*
 * Passes each log call to the host when the host implements LogTarget; otherwise messages are
 * dropped without any error.
 */
package QuavaTec;

class ForwardingLogger extends LogSink {

    private LogTarget delegate;

    public ForwardingLogger(Object host, Object appContext) {
        super(host, appContext);
        if (host instanceof LogTarget) {
            delegate = (LogTarget) host;
        }
    }

    @Override
    public void log(int level, String message) {
        if (delegate != null) {
            delegate.log(level, message);
        }
    }
}
