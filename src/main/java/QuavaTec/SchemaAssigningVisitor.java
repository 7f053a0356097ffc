/*
 * Rewrites table and column names inside a statement tree according to an integer schema type:
 * types 1 and 2 reduce qualifiers through SchemaRewriter.normalize, while other types may add a
 * catalog prefix or schema name through SchemaRewriter.qualify. visit splits compound statements
 * and renames named non-query statements; for the rest it first visits the children and then
 * rewrites a SelectStatement's select list, from list, where and having. rewriteNode handles one
 * table name with its owner and join chain, feeding owners back through visit, while the nested
 * SchemaRewriter rewrites column references inside expressions.
 */
package QuavaTec;

/** The SchemaAssigningVisitor assigns a schema to the various
 *  statements that have unassigned schemas.
 *
 */
       
final class SchemaAssigningVisitor extends StatementVisitor {

    /** setSchemaName
     * @param schemaName
     * @return this visitor
     */
    public SchemaAssigningVisitor setSchemaName(String schemaName) {
        // The rewriter keeps its own copy of the suffix rather than reading this field, so both
        // assignments are needed for table names and column references to use the same schema
        // name.
        this.schemaName = schemaName;
        rewriter.setSuffix(schemaName);
        return this;
    }

    public SchemaAssigningVisitor(StatementVisitor visitor, int schemaType) {
        super(visitor, null);
        this.schemaType = schemaType;
        rewriter = new SchemaRewriter(schemaType);
        // Field initializers run before this body, so schemaName is already "DefaultSchema" here
        // and the rewriter starts with that suffix until setSchemaName replaces it.
        rewriter.setSuffix(schemaName);
    }

    @Override
	public void visit(Statement statement, VisitContext context, FlowControl flowControl) throws Exception {

	    // Both halves of a compound statement are visited with the same context and flow control,
	    // and the compound itself is not renamed.
	    if (statement instanceof CompoundStatement) 
	    {
	        visit(((CompoundStatement)statement).getFirst(), context, flowControl);
	        visit(((CompoundStatement)statement).getSecond(), context, flowControl);
	        return;
	    }

	    // A named statement that is not a QueryStatement only has its own name rewritten, plus any
	    // insert column names, and returns without visiting its children.
	    if (!(statement instanceof QueryStatement) && statement.getName() != null) {
            if (schemaType != 1 && schemaType != 2)
            {
                statement.setName(SchemaRewriter.qualify(schemaType, statement.getName(), schemaPrefix, schemaName));
            }
            else {
                statement.setName(SchemaRewriter.normalize(schemaType, statement.getName()));
            }

            if (statement instanceof InsertStatement) {
                InsertStatement insert = (InsertStatement)statement;
                
                // Each insert column goes through rewriteNode, so owners and joins on a column
                // name are handled like a table's; a null or empty list is left as it is.
                ColumnList<QualifiedName> columns = insert.getColumnNames();
                if (columns != null && columns.size() > 0)
                {                    
                    ColumnList<QualifiedName> rewrittenColumns = new ColumnList<QualifiedName>();                    
                    for (QualifiedName columnName : columns) {
                        rewrittenColumns.add(rewriteNode(columnName));
                    }
                    
                    insert.setColumnNames(rewrittenColumns);
                }
            }
            return;
	    }

        // Children are visited before this statement's own names are rewritten; an unnamed
        // statement stops after that.
        new ChildVisitor(this, next, context, flowControl).visitChildren(statement);
        if (statement.getName() == null)
            return;

	    // A named statement reaching this point is a QueryStatement, and the cast requires it to
	    // be a SelectStatement.
	    SelectStatement select = (SelectStatement)statement;
	    
	    ColumnList<SelectItem> selectList  = select.getSelectList();
	    ColumnList<SelectItem> rewriteList = new ColumnList<SelectItem>();
	    
	    // Select items are rewritten only for types 1 and 2; for other types the select list keeps
	    // its qualifiers.
	    if (schemaType == 1 || schemaType == 2)
	    {
    	    for (SelectItem item : selectList) {
    	        rewriteList.add((SelectItem)NodeRewriting.apply(item, null, this.rewriter));
    	    }

    	    select.setSelectList(rewriteList);
	    }
	    
        // Each from entry is replaced in place by its rewritten name, and the first entry's result
        // also becomes the statement's name; for example, under type 3 with the default suffix, a
        // simple unqualified orders becomes a name built from null, DefaultSchema and orders.
        for (int i = 0; i < select.getFromList().size(); ++i) {
            QualifiedName tableId = rewriteNode((QualifiedName)select.getFromList().get(i));
            
            select.getFromList().set(i, tableId);
            if (0 == i)
                select.setName(tableId);
        }
        
        // The identity comparison leaves the original expression in place when the rewrite
        // returned the same object.
        if (select.getWhere() != null) {
            SqlNode expr = NodeRewriting.apply(select.getWhere(), null, rewriter);
            if (expr != select.getWhere())
                select.setWhere((SqlExpression)expr);
        }
        
        if (select.getHaving() != null) {
            SqlNode expr = NodeRewriting.apply(select.getHaving(), null, rewriter);
            if (expr != select.getHaving())
                select.setHaving((SqlExpression)expr);
        }
    }

    /**
     * Rewrites one table name: its own qualifiers first, then its owner, then each table and
     * condition along its join chain, returning the possibly rebuilt name.
     */
    private QualifiedName rewriteNode(QualifiedName tableId) throws Exception 
    {
        if (schemaType != 1 && schemaType != 2)
        {
            tableId = SchemaRewriter.qualify(schemaType, tableId, schemaPrefix, schemaName);
        }
        else {
            tableId = SchemaRewriter.normalize(schemaType, tableId);
        }
        
        // The owner is rewritten by making it the name of an empty SelectStatement and visiting
        // that through this visitor with a null context; if the name object changed, the table is
        // rebuilt with the new owner and with query and set operation cleared.
        if (tableId.getOwner() != null)
        {
            SelectStatement tableExpr = new SelectStatement(null);

            tableExpr.setName(tableId.getOwner());
            tableExpr.setSelectList(new ColumnList<SelectItem>());                            
            this.visit(tableExpr, null, FlowControl.forStatement(tableExpr));
            
            if (tableId.getOwner() != tableExpr.getName())
                tableId = QualifiedName.builder(null, null, tableId.getIdentifier())
                .alias(tableId.getAlias())
                .join(tableId.getJoin())
                .owner(tableExpr.getName())
                .query(null)
                .setOperation(null)
                .startPosition(tableId.getStartPosition())
                .endPosition(tableId.getEndPosition()).build();
        }
        // Walk the join chain, rewriting each joined table and its condition.
        QualifiedName joinedTable;
        // The chain continues from the original joined table's join; every rebuild in this class
        // copies the join, so the next clause is the same either way.
        for (JoinClause join = tableId.getJoin(); join != null; join = joinedTable.getJoin()) 
        {                            
            joinedTable = join.getTable();
            SqlExpression condition = join.getCondition();
            
            SqlExpression expr = (SqlExpression)NodeRewriting.apply(condition, null, rewriter);
            
            QualifiedName rewritten;
            if (schemaType != 1 && schemaType != 2) {
                rewritten = SchemaRewriter.qualify(schemaType, joinedTable, schemaPrefix, schemaName);
            }
            else {
                rewritten = SchemaRewriter.normalize(schemaType, joinedTable);
            }

            // When the table or condition changed, the clause is replaced in tableId and join is
            // reassigned to the new clause, so the owner step below replaces that clause rather
            // than the stale one.
            if (rewritten != joinedTable 
                    || expr != condition)
                tableId = NodeRewriting.replaceJoin(tableId, join, 
                        join = new JoinClause(join.getKind(), rewritten, 
                                expr, join.getColumns(), join.getFlags()));
            
            // The joined table's owner is rewritten the same way; the replacement is built from
            // the original joinedTable's identifier, alias, join and positions plus the new owner,
            // and keeps the current clause's condition.
            if (joinedTable.getOwner() != null)
            {
                SelectStatement tableExpr = new SelectStatement(null);
                tableExpr.setSelectList(new ColumnList<SelectItem>());
                
                tableExpr.setName(joinedTable.getOwner());
                this.visit(tableExpr, null, FlowControl.forStatement(tableExpr));
                
                if (joinedTable.getOwner() != tableExpr.getName())
                {  
                    QualifiedName requalifiedTable = QualifiedName.builder(null, null, joinedTable.getIdentifier())
                    .alias(joinedTable.getAlias())
                    .join(joinedTable.getJoin())
                    .owner(tableExpr.getName())
                    .query(null)
                    .setOperation(null)
                    .startPosition(joinedTable.getStartPosition())
                    .endPosition(joinedTable.getEndPosition()).build();
                    
                    tableId = NodeRewriting.replaceJoin(tableId, join, 
                            new JoinClause(join.getKind(), requalifiedTable, 
                                    join.getCondition(), join.getColumns(), join.getFlags()));
                }
            }
        }
        return tableId;
    }
    
    /**
     * Rewrites the table part of column references found inside expressions, using the same type
     * rules the visitor applies to table names.
     */
    static class SchemaRewriter implements NodeRewriter {

        public SchemaRewriter(int schemaType) {
            this.schemaType = schemaType;
        }

        /**
         * @param schemaName
         */
        public void setSuffix(String schemaName) {
            this.suffix = schemaName;
        }

        /**
         * Accepts only a ColumnReference parent with a table: type 4 when the catalog or schema is
         * missing, type 3 when both are missing, types 1 and 2 always; type 5 and any other type
         * return false, so their column references stay unchanged.
         */
        @Override
        public boolean matches(SqlNode parent, SqlNode child) {
            if (parent instanceof ColumnReference) {
                QualifiedName table = ((ColumnReference)parent).getTable();
                if (table == null)
                    return false;
                else if ((table.getCatalog() == null || table.getSchema() == null)
                        && schemaType == 4)
                    return true;
                else if (table.getCatalog() == null && table.getSchema() == null
                        && schemaType == 3)
                    return true;
                else if (schemaType == 1 
                        || schemaType == 2)
                    return true;
                else return false;
            }
            return false;
        }

        @Override
        public SqlNode rewrite(SqlNode parent, SqlNode child) {
            
            // The cast relies on matches having accepted only ColumnReference parents.
            ColumnReference column = (ColumnReference)parent;
            
            QualifiedName tableName;
            
            if (schemaType != 1 
                    && schemaType != 2) {
                tableName = qualify(schemaType, column.getTable(), prefix, suffix) ;
            }
            else {
                tableName = normalize(schemaType, column.getTable()) ;
            }
 
            // normalize and qualify return the same object when they change nothing, so a new
            // ColumnReference is built only for a real change.
            if (tableName != column.getTable())
                return new ColumnReference(tableName, 
                        column.getColumnName(), column.getColumnAlias(), column.getStart(), column.getEnd());
            else return column;
        }
        
        /**
         * Returns tableName itself unless a branch rebuilds it; each rebuild keeps identifier,
         * alias, join and positions and clears owner, query and set operation. Type 1 drops
         * catalog and schema whenever either is present, and type 2 with only a schema is returned
         * unchanged.
         */
        public static QualifiedName normalize(int schemaType, QualifiedName tableName) {
            if (tableName.getCatalog() == null && tableName.getSchema() == null)
                ; // nothing to strip.
            else if (tableName.getCatalog() != null 
                    && schemaType == 1)
            {
                tableName = QualifiedName.builder(null, null, tableName.getIdentifier())
                .alias(tableName.getAlias())
                .join(tableName.getJoin())
                .owner(null)
                .query(null)
                .setOperation(null)
                .startPosition(tableName.getStartPosition())
                .endPosition(tableName.getEndPosition())
                .build();
            }
            else if (tableName.getCatalog() != null
                    && schemaType == 2)
            {
                // The old catalog goes into the builder's second position, the one qualify fills
                // with a schema name, the first position is null and the old schema is not carried
                // over.
                tableName = QualifiedName.builder(null, tableName.getCatalog(), tableName.getIdentifier())
                .alias(tableName.getAlias())
                .join(tableName.getJoin())
                .owner(null)
                .query(null)
                .setOperation(null)
                .startPosition(tableName.getStartPosition())
                .endPosition(tableName.getEndPosition())
                .build();
            }
            else if (tableName.getCatalog() == null
                    && tableName.getSchema() != null
                    && schemaType == 1) {
                tableName = QualifiedName.builder(null, null, tableName.getIdentifier())
                .alias(tableName.getAlias())
                .join(tableName.getJoin())
                .owner(null)
                .query(null)
                .setOperation(null)
                .startPosition(tableName.getStartPosition())
                .endPosition(tableName.getEndPosition())
                .build();
            }
            return tableName;
        }

        /**
         * @param schemaType
         * @param tableName
         * @param prefix 
         * @param suffix
         * @return the qualified name
         */
        public static QualifiedName qualify(int schemaType, 
                QualifiedName tableName, String prefix, String suffix) {
            
            // Only names without a catalog change; any other name is returned as the same object.
            // With a schema, types 4 and 5 put prefix in the first builder position and keep the
            // schema; a simple name with neither gets prefix and suffix under type 4, or null and
            // suffix under type 3.
            if (tableName.getCatalog() == null 
                    && tableName.getSchema() != null) {
                if (schemaType == 4)
                    tableName = QualifiedName.builder(prefix, tableName.getSchema(), tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner(null)
                    .query(null)
                    .setOperation(null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
                else if (schemaType == 5)
                    tableName = QualifiedName.builder(prefix, tableName.getSchema(), tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner(null)
                    .query(null)
                    .setOperation(null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
            }
            else if (tableName.getCatalog() == null
                    && tableName.getSchema() == null
                    && tableName.isSimple())
            {
                 if (schemaType == 4)
                    tableName = QualifiedName.builder(prefix, suffix, tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner(null)
                    .query(null)
                    .setOperation(null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
                 else if (schemaType == 3)
                    tableName = QualifiedName.builder(null, suffix, tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner(null)
                    .query(null)
                    .setOperation(null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
            }
            return tableName;
        }
        
        private int schemaType;
        /**
         * Nothing in this class assigns prefix, so rewrite always passes null as the prefix to
         * qualify.
         */
        private String prefix = null;
        private String suffix = null;

    }
    private SchemaRewriter rewriter;
    private int schemaType;
    /**
     * Nothing in this class assigns schemaPrefix, so the visitor always passes null as the prefix
     * to qualify.
     */
    private String schemaPrefix = null;
    /**
     * Used as the suffix until setSchemaName changes it; qualify places it in the builder's second
     * position for simple unqualified names under types 3 and 4.
     */
    private String schemaName = "DefaultSchema";
}
