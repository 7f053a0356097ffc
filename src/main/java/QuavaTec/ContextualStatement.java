/*
 * Statement built from a context and a connection, which go to BaseStatement, and which also keeps
 * the given Environment as its parent context.
 */
package QuavaTec;

class ContextualStatement extends BaseStatement
{
    private Environment parentContext;


    public ContextualStatement(Object context, Object connection, Environment environment)
    {
        super(context, connection);

        parentContext = environment;
    }
}
