/*
 * Declares the operations on a tree of schema nodes. These cover loading and listing nodes as
 * roots, pending, active and grouped lists, and limiting work to an offset and length with
 * setRange. They also cover binding nodes and expanding them into row handles with attached
 * values, finding nodes by field name, resolving a node to a given depth and building a query
 * source from a table reference. The interface fixes no call order.
 */
package QuavaTec;

import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

/**
 * Accessor for a tree of schema nodes.
 */
public interface SchemaAccessor {
    int count();

    List<TableRef> nodesAt(int index);

    List<SchemaNode> loadAll() throws Exception;
    List<SchemaNode> getRoots();
    List<SchemaNode> getPending();
    List<SchemaNode> getActive();
    List<List<SchemaNode>> getGroups();

    void setRange(int offset, int length) throws Exception;
    void refresh() throws Exception;
    void reset();

    void setNodes(int groupIndex, List<TableRef> nodes);
    void setColumns(ColumnList<ColumnDef> columns);
    void setTypes(TreeMap<String, TypeInfo> types, boolean isRefresh);
    void setSources(List<SourceItem> sources);
    void setActive(boolean active);
    void addNode(TableRef node) throws Exception;
    void removeLevel(int levelIndex);
    void setLevel(int level);

    boolean isVisible(TableRef node);
    boolean hasChildren(TableRef node);
    int indexOf(ItemRef item);

    BoundNode bind(TableRef node, BindKind kind) throws Exception;
    RowHandle expand(RowHandle out, TableRef node, String[] values) throws Exception;

    void bindAll(TableRef parent, List<TableRef> children, Hashtable<String, List<NodeBinding>> beans, NodeBinding[] child, int depth) throws Exception;
    void setAlias(TableRef node, String tableName);
    void attach(RowHandle hub, RowValue row);
    RowValue getValue(RowHandle key);

    SchemaInfo getSchema();
    List<QueryNode> findNodes(String fieldName) throws Exception;
    NodeResolution resolve(TableRef node, int depth) throws Exception;
    QuerySource build(boolean firstFlag, boolean secondFlag, TableRef node) throws Exception;
}
