package QuavaTec;

/**
 * Walks the tables of a table source: the table, its join chain and the FROM lists of nested queries.
 */
public final class TableWalker {

    private TableWalker() {
    }

    /**
     * @return the values the visitor gives for the tables it matches, in walk order
     */
    public static ColumnList<TableRef> walk(TableSource source, TableVisitor visitor) throws Exception {
        ColumnList<TableRef> found = new ColumnList<TableRef>();
        walk(source.getQualifiedName(), visitor, found);
        if (source.getQuery() != null)
            found.addAll(walk(source.getQuery().getSource(), visitor));
        return found;
    }

    private static void walk(QualifiedName name, TableVisitor visitor, ColumnList<TableRef> found) {
        if (name == null)
            return;
        TableKind kind = name.isSimple() ? TableKind.SimpleTable : TableKind.NestedQuery;
        TableRef table = TableRef.builder(name.getSchema(), name.getCatalog(), name.getIdentifier())
                .alias(name.getAlias()).build();
        if (visitor.isMatch(table, kind))
            found.add(visitor.visit(table, kind));
        if (!visitor.shouldDescend(table, kind))
            return;
        if (name.getQuery() instanceof SelectStatement) {
            for (SqlNode item : ((SelectStatement) name.getQuery()).getFromList()) {
                if (item instanceof QualifiedName)
                    walk((QualifiedName) item, visitor, found);
            }
        }
        if (name.getJoin() != null)
            walk(name.getJoin().getTable(), visitor, found);
    }
}
