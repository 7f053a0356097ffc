/*
 * Declares a query tree node that carries a value type, label, level, expression and filter, can
 * be bound to values, visited, copied, linked to a preceding node, switched active and written
 * into a StringBuilder.
 */
package QuavaTec;

public interface QueryNode extends ReadWriteCapable {

    DataSet getValueType();

    void setValueType(DataSet type);

    String getLabel();

    int getLevel();

    Expression getExpression();

    Expression getFilter();

    boolean isEnabled();

    void setLevel(int level);

    void bind(int type, BoundValue value);

    void accept(QueryVisitor visitor);

    QueryNode createChild(int currentLevel, QueryParams params) throws Exception;

    QueryNode copy() throws Exception;

    int getCount();

    QueryParams getParams();

    StringBuilder appendTo(StringBuilder buf) throws Exception;

    void link(QueryNode prev) throws Exception;

    void setActive(boolean active);
}
