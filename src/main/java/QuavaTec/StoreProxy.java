package QuavaTec;

/***
 * Proxy that reaches a store through the getStore method of an object.
 */
public class StoreProxy {
    /***
     * Creates a proxy over the supplied object.
     * 
     * @param target
     *            The object.
     * @throws Exception
     *             If the getStore method could not be resolved on the supplied object.
     */
    public StoreProxy(Object target) throws Exception {
	// getStore is registered at index 0, the index used by invoke; resolution therefore fails
	// here, not on the first call.
	m_invoker = new MethodInvoker(target, 1);
	m_invoker.register(0, "getStore", new Class[] { MethodInvoker.PARAM_TYPE });
    }

    private MethodInvoker m_invoker;

    /***
     * Calls getStore on the wrapped object.
     * 
     * @param name
     *            The name of the store to retrieve.
     * @return The wrapped store.
     * @throws Exception
     *             If the call fails.
     */
    public DataStore getStore(String name) throws Exception {
	// Each call wraps the result in a new StoreAdapter.
	return new StoreAdapter(m_invoker.invoke(0, new Object[] { name }));
    }
}
