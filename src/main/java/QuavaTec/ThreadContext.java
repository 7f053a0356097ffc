/*
 * Keeps one SessionContext per thread in a static ThreadLocal; current returns null on a thread
 * until set has been called on that thread.
 */
package QuavaTec;

public final class ThreadContext {
    private static Holder holder = new Holder();

    static class Holder extends ThreadLocal {
        private Holder() {}

        @Override
        public Object initialValue() {
            return null;
        }
    }

    public static SessionContext current() {
        return (SessionContext) holder.get();
    }

    public static void set(SessionContext context) {
        holder.set(context);
    }

}
