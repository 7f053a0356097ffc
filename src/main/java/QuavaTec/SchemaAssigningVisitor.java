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
        this.schemaName = schemaName;
        rewriter.setSuffix(schemaName);
        return this;
    }

    public SchemaAssigningVisitor(StatementVisitor visitor, int schemaType) {
        super(visitor, null);
        this.schemaType = schemaType;
        rewriter = new SchemaRewriter(schemaType);
        rewriter.setSuffix(schemaName);
    }

    @Override
	public void visit(Statement ddlStmt, VisitContext context, FlowControl flowControl) throws Exception {

	    if (ddlStmt instanceof CompoundStatement) 
	    {
	        visit(((CompoundStatement)ddlStmt).getFirst(), context, flowControl);
	        visit(((CompoundStatement)ddlStmt).getSecond(), context, flowControl);
	        return;
	    }

	    if (!(ddlStmt instanceof QueryStatement) && ddlStmt.getName() != null) {
            if (schemaType != 1 && schemaType != 2)
            {
                ddlStmt.setName(SchemaRewriter.qualify(schemaType, ddlStmt.getName(), schemaPrefix, schemaName));
            }
            else {
                ddlStmt.setName(SchemaRewriter.normalize(schemaType, ddlStmt.getName()));
            }

            if (ddlStmt instanceof InsertStatement) {
                InsertStatement join = (InsertStatement)ddlStmt;
                
                ColumnList<QualifiedName> columns = join.getColumnNames();
                if (columns != null && columns.size() > 0)
                {                    
                    ColumnList<QualifiedName> columns2 = new ColumnList<QualifiedName>();                    
                    for (QualifiedName columnName : columns) {
                        columns2.add(rewriteNode(columnName));
                    }
                    
                    join.setColumnNames(columns2);
                }
            }
            return;
	    }

        new ChildVisitor(this, next, context, flowControl).visitChildren(ddlStmt);
        if (ddlStmt.getName() == null)
            return;

	    SelectStatement table = (SelectStatement)ddlStmt;
	    
	    ColumnList<SelectItem> selectList  = table.getSelectList();
	    ColumnList<SelectItem> rewriteList = new ColumnList<SelectItem>();
	    
	    if (schemaType == 1 || schemaType == 2)
	    {
    	    for (SelectItem item : selectList) {
    	        rewriteList.add((SelectItem)NodeRewriting.apply(item, null, this.rewriter));
    	    }

    	    table.setSelectList(rewriteList);
	    }
	    
        for (int i = 0; i < table.getFromList().size(); ++i) {
            QualifiedName tableId = rewriteNode((QualifiedName)table.getFromList().get(i));
            
            table.getFromList().set(i, tableId);
            if (0 == i)
                table.setName(tableId);
        }
        
        if (table.getWhere() != null) {
            SqlNode expr = NodeRewriting.apply(table.getWhere(), null, rewriter);
            if (expr != table.getWhere())
                table.setWhere((SqlExpression)expr);
        }
        
        if (table.getHaving() != null) {
            SqlNode expr = NodeRewriting.apply(table.getHaving(), null, rewriter);
            if (expr != table.getHaving())
                table.setHaving((SqlExpression)expr);
        }
    }

    private QualifiedName rewriteNode(QualifiedName tableId) throws Exception 
    {
        if (schemaType != 1 && schemaType != 2)
        {
            tableId = SchemaRewriter.qualify(schemaType, tableId, schemaPrefix, schemaName);
        }
        else {
            tableId = SchemaRewriter.normalize(schemaType, tableId);
        }
        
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
                .query((QueryStatement)null)
                .setOperation((SetOperation)null)
                .startPosition(tableId.getStartPosition())
                .endPosition(tableId.getEndPosition()).build();
        }
        // Walk the join chain, rewriting each joined table and its condition.
        QualifiedName tableId2;
        for (JoinClause join = tableId.getJoin(); join != null; join = tableId2.getJoin()) 
        {                            
            tableId2 = join.getTable();
            SqlExpression condition = join.getCondition();
            
            SqlExpression expr = (SqlExpression)NodeRewriting.apply(condition, null, rewriter);
            
            QualifiedName rewritten;
            if (schemaType != 1 && schemaType != 2) {
                rewritten = SchemaRewriter.qualify(schemaType, tableId2, schemaPrefix, schemaName);
            }
            else {
                rewritten = SchemaRewriter.normalize(schemaType, tableId2);
            }

            if (rewritten != tableId2 
                    || expr != condition)
                tableId = NodeRewriting.replaceJoin(tableId, join, 
                        join = new JoinClause(join.getKind(), rewritten, 
                                expr, join.getColumns(), join.getFlags()));
            
            if (tableId2.getOwner() != null)
            {
                SelectStatement tableExpr = new SelectStatement(null);
                tableExpr.setSelectList(new ColumnList<SelectItem>());
                
                tableExpr.setName(tableId2.getOwner());
                this.visit(tableExpr, null, FlowControl.forStatement(tableExpr));
                
                if (tableId2.getOwner() != tableExpr.getName())
                {  
                    QualifiedName tableId3 = QualifiedName.builder(null, null, tableId2.getIdentifier())
                    .alias(tableId2.getAlias())
                    .join(tableId2.getJoin())
                    .owner(tableExpr.getName())
                    .query((QueryStatement)null)
                    .setOperation((SetOperation)null)
                    .startPosition(tableId2.getStartPosition())
                    .endPosition(tableId2.getEndPosition()).build();
                    
                    tableId = NodeRewriting.replaceJoin(tableId, join, 
                            new JoinClause(join.getKind(), tableId3, 
                                    join.getCondition(), join.getColumns(), join.getFlags()));
                }
            }
        }
        return tableId;
    }
    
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
            
            ColumnReference column = (ColumnReference)parent;
            
            QualifiedName tableName;
            
            if (schemaType != 1 
                    && schemaType != 2) {
                tableName = qualify(schemaType, column.getTable(), prefix, suffix) ;
            }
            else {
                tableName = normalize(schemaType, column.getTable()) ;
            }
 
            if (tableName != column.getTable())
                return new ColumnReference(tableName, 
                        column.getColumnName(), column.getColumnAlias(), column.getStart(), column.getEnd());
            else return column;
        }
        
        public static QualifiedName normalize(int schemaType, QualifiedName tableName) {
            if (tableName.getCatalog() == null && tableName.getSchema() == null)
                ; // nothing to strip.
            else if (tableName.getCatalog() != null 
                    && schemaType == 1)
            {
                tableName = QualifiedName.builder(null, null, tableName.getIdentifier())
                .alias(tableName.getAlias())
                .join(tableName.getJoin())
                .owner((QualifiedName)null)
                .query((QueryStatement)null)
                .setOperation((SetOperation)null)
                .startPosition(tableName.getStartPosition())
                .endPosition(tableName.getEndPosition())
                .build();
            }
            else if (tableName.getCatalog() != null
                    && schemaType == 2)
            {
                tableName = QualifiedName.builder(null, tableName.getCatalog(), tableName.getIdentifier())
                .alias(tableName.getAlias())
                .join(tableName.getJoin())
                .owner((QualifiedName)null)
                .query((QueryStatement)null)
                .setOperation((SetOperation)null)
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
                .owner((QualifiedName)null)
                .query((QueryStatement)null)
                .setOperation((SetOperation)null)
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
            
            if (tableName.getCatalog() == null 
                    && tableName.getSchema() != null) {
                if (schemaType == 4)
                    tableName = QualifiedName.builder(prefix, tableName.getSchema(), tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner((QualifiedName)null)
                    .query((QueryStatement)null)
                    .setOperation((SetOperation)null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
                else if (schemaType == 5)
                    tableName = QualifiedName.builder(prefix, tableName.getSchema(), tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner((QualifiedName)null)
                    .query((QueryStatement)null)
                    .setOperation((SetOperation)null)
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
                    .owner((QualifiedName)null)
                    .query((QueryStatement)null)
                    .setOperation((SetOperation)null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
                 else if (schemaType == 3)
                    tableName = QualifiedName.builder(null, suffix, tableName.getIdentifier())
                    .alias(tableName.getAlias())
                    .join(tableName.getJoin())
                    .owner((QualifiedName)null)
                    .query((QueryStatement)null)
                    .setOperation((SetOperation)null)
                    .startPosition(tableName.getStartPosition())
                    .endPosition(tableName.getEndPosition())
                    .build();
            }
            return tableName;
        }
        
        private int schemaType;
        private String prefix = null;
        private String suffix = null;

    }
    private SchemaRewriter rewriter;
    private int schemaType;
    private String schemaPrefix = null;
    private String schemaName = "DefaultSchema";
}
