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
	m_mi = new MethodInvoker(target, 1);
	m_mi.register(0, "getStore", new Class[] { MethodInvoker.PARAM_TYPE });
    }

    private MethodInvoker m_mi;

    /***
     * Calls getStore on the wrapped object.
     * 
     * @param n
     *            The name of the store to retrieve.
     * @return The wrapped store.
     * @throws Exception
     *             If the call fails.
     */
    public DataStore getStore(String n) throws Exception {
	return new StoreAdapter(m_mi.invoke(0, new Object[] { n }));
    }
}
