package QuavaTec;

import java.util.HashMap;
import java.util.Map;

/**
 * A query ready to run, as a node of a query tree: its level, parameters, bound values and the node before it.
 */
public abstract class QueryPlan implements QueryNode, Cloneable {

    private DataSet valueType;
    private int level;
    private boolean active = true;
    private QueryParams params;
    private QueryNode previous;
    private final Map<Integer, BoundValue> bound = new HashMap<Integer, BoundValue>();

    @Override
    public DataSet getValueType() {
        return valueType;
    }

    @Override
    public void setValueType(DataSet type) {
        this.valueType = type;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean isEnabled() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public QueryParams getParams() {
        return params;
    }

    @Override
    public void bind(int type, BoundValue value) {
        bound.put(type, value);
    }

    @Override
    public void link(QueryNode prev) {
        this.previous = prev;
    }

    /** A copy one level below this node, with the given parameters, linked to this node. */
    @Override
    public QueryNode createChild(int currentLevel, QueryParams childParams) throws Exception {
        QueryPlan child = (QueryPlan) copy();
        child.level = currentLevel + 1;
        child.params = childParams;
        child.link(this);
        return child;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWritable() {
        return false;
    }
}
