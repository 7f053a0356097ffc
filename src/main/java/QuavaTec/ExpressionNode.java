package QuavaTec;

import java.util.Hashtable;
import java.util.List;

/**
 * <p>
 * Represents a node in an expression tree.
 * </p>
 */

interface ExpressionNode extends Expression
{

    /**
     * <p>
     * Resolves a list of <code>Expression</code> objects and returns the results as a list of <code>Expression</code> objects.
     * </p>
     */

    public List<Expression> resolveAll( List<Expression> expressions );


    public Result combine( Node sender, Node receiver, int phase ) throws Exception;


    public String getLabel();


    public String getDescription();


    public boolean isSatisfied( Hashtable<String, Binding> bound,
            Hashtable<String, Slot<Scope, Node>> results );


    public void apply( Node context, int phase, Hashtable<String, Binding> bound,
            Hashtable<String, Slot<Scope, Node>> results ) throws Exception;


    public List<Node> select( Selector selector, int phase, Hashtable<String, Binding> bound,
            Hashtable<String, Slot<Scope, Node>> results ) throws Exception;


    public void reset();


    public void setLevel( int level );


    public boolean isLeaf();
}
