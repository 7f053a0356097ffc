package QuavaTec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls public methods of an object through reflection. Each method is looked up once and
 * kept in a numbered slot.
 */
public class MethodInvoker {
    /** The parameter type of name arguments. */
    public static final Class PARAM_TYPE = String.class;

    private final Object target;
    private final Method[] methods;

    /**
     * @param target the object whose methods are called
     * @param slots  the number of method slots
     */
    public MethodInvoker(Object target, int slots) {
        this.target = target;
        this.methods = new Method[slots];
    }

    /**
     * Looks up a public method of the target and keeps it in a slot.
     *
     * @throws NoSuchMethodException if the target has no such method
     */
    public void register(int slot, String name, Class[] params) throws Exception {
        methods[slot] = target.getClass().getMethod(name, params);
    }

    /**
     * Calls the method of a slot; an exception thrown by the method comes out unwrapped.
     */
    public Object invoke(int slot, Object... args) throws Exception {
        try {
            return methods[slot].invoke(target, args);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof Exception) {
                throw (Exception) ex.getCause();
            }
            throw ex;
        }
    }
}
