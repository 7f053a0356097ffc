/*
 * Runs a stored procedure named by the first argument of an ExecSP table function and returns its
 * output as a cursor. fetchResult first resolves the procedure name and argument list from the
 * parsed query. In mode 2 it tries to return column metadata alone, built from the procedure's
 * declared result columns. Otherwise, or when no metadata is returned, it builds a "CALL name (?,
 * ...)" statement, binds the literal arguments and executes it. resolveProcedure must run first
 * because buildCallQuery and buildParameters read the fields it sets.
 */
package QuavaTec;

public class ExecSpTableFunction extends StatementExecutor {

    private QualifiedName procedure;
    private String procedureName;

    /**
     * Holds the whole argument list, with the procedure name at index 0 and the values to bind
     * after it.
     */
    private ColumnList<Expression> procedureParameters;

    public ExecSpTableFunction(ServerConnection connection) {
        super(connection);
    }

    @Override
    public CursorSource fetchResult(int mode) throws Exception {
        resolveProcedure();

        // Mode 2 asks only for result metadata; a null from describeProcedure falls through to
        // actually executing the call.
        if (mode == 2) {
            CursorSource metadata = describeProcedure(connection, query.getStatement(), procedure);

            if (metadata != null)
                return metadata;
        }

        SqlStatement callQuery = buildCallQuery();
        PreparedQuery callQueryExec = new PreparedQuery(callQuery,
                query.getContext(), query.getMaxRows(),
                query.getTimeout());

        parameters = buildParameters();
        StatementRunner exec = new StatementRunner();
        exec.setConnection(connection);
        exec.setStatement(callQueryExec.getStatement());
        exec.setMode(1);
        exec.prepare();
        return exec.execute(parameters);
    }

    public static QualifiedName parseProcedure(Expression proc)
            throws Exception {
        // The name must be given as a string literal; a null or empty value is rejected.
        String procStr = proc.getLiteral().asString(null);
        if (ConfigUtils.isNullOrEmpty(procStr))
            throw ErrorBuilder.create(
                    ErrorCategory.CORE, "The first parameter of TabelValueFunction ExecSP should be the procedure name.");

        TokenStream tokens = new TokenStream(procStr);
        QualifiedName name = SqlParser.parseQualifiedName(tokens);

        // Rebuilds the name from only its catalog, schema and name parts.
        name = QualifiedName.builder(name.getCatalog(), name.getSchema(), name.getName()).build();
        return name;
    }

    public static CursorSource describeProcedure(ServerConnection conn, SqlStatement query, QualifiedName proc) throws Exception {
        ColumnList<SelectColumn> cols = query.getQuery().getColumns();

        ColumnInfoList resultColumns;

        resultColumns = buildColumns(conn, proc, cols);

        // No matching result columns means the outputs cannot be described up front; with
        // EnableExecSpSchemaOnlyQuery set, null tells the caller to execute instead, otherwise an
        // error is raised.
        if (resultColumns.count() == 0) {
            if (conn.getBoolean("EnableExecSpSchemaOnlyQuery", false))
                return null;
            else
                throw ErrorBuilder.create(
                        ErrorCategory.CORE, "The procedure '{0}' is dynamic and must be executed multiple times to determine its outputs. Enable the '{1}' connection property if you want to allow this.",
                        new Object[]{proc.getName(), "EnableExecSpSchemaOnlyQuery"});
        } else {
            MetadataCursorBuilder metadataGen = new MetadataCursorBuilder(conn, null);
            return metadataGen.build(resultColumns, null, proc);
        }
    }

    private static ColumnInfoList buildColumns(ServerConnection conn, QualifiedName proc, ColumnList<SelectColumn> cols)
            throws OdooClientException {
        ColumnInfoList resultColumns = new ColumnInfoList();
        ProcedureMetadata procResult = null;
        procResult = conn.getProcedureColumns(proc.getCatalog(), proc.getSchema(), proc.getName());

        // A wildcard expands to every kind-3 column in the order the procedure metadata lists
        // them; a named column must match a kind-3 column ignoring case, or an error is raised.
        for (SelectColumn col : cols) {
            String name, aliasName;
            if (col instanceof WildcardColumn) {
                int i = 0;
                for (ProcedureColumn row : procResult.rows()) {
                    // kind 3 marks a result column
                    if (row.getColumnKind() == 3) {
                        resultColumns.addColumn(
                                new ColumnInfo(i++, row.getProcedureCatalog(),
                                        row.getProcedureSchema(),
                                        row.getProcedureName(),
                                        row.getProcedureName(),
                                        row.getColumnName(),
                                        row.getColumnName(),
                                        row.getDataType(),
                                        0, row.getTypeName(),
                                        row.getPrecision(),
                                        row.getScale(),
                                        false, false,
                                        false,
                                        true, true,
                                        false,
                                        false,
                                        null,
                                        null,
                                        null));
                    }
                }
                continue;
            } else {
                name = col.getName();
                // Name and alias both take the selected column's own name.
                aliasName = col.getName();

                boolean isValid = false;
                for (int i = 0; i < procResult.getRowCount(); i++) {
                    ProcedureColumn row = (ProcedureColumn) procResult.getRow(i);
                    // Only the first case-insensitive match is added; the break stops further
                    // matches.
                    if (row.getColumnKind() == 3
                            && ConfigUtils.equalsIgnoreCase(row.getColumnName(), name)) {
                        resultColumns.addColumn(
                                new ColumnInfo(resultColumns.count(),
                                        row.getProcedureCatalog(),
                                        row.getProcedureSchema(),
                                        row.getProcedureName(),
                                        row.getProcedureName(),
                                        name,
                                        aliasName,
                                        row.getDataType(),
                                        0, row.getTypeName(),
                                        row.getPrecision(),
                                        row.getScale(),
                                        false, false,
                                        false,
                                        true, true,
                                        false,
                                        false,
                                        null,
                                        null,
                                        null));

                        isValid = true;
                        break;
                    }
                }
                if (!isValid)
                    throw ErrorBuilder.create(
                            ErrorCategory.CORE,
                            "The column [{0}] does not exist.", new Object[]{name});
            }
        }

        return resultColumns;
    }

    private void resolveProcedure() throws Exception {
        ColumnList<Expression> procParams = query.getStatement().getQuery().getSource().getTableFunction().getArguments();
        if (procParams.size() < 1)
            throw ErrorBuilder.create(
                    ErrorCategory.CORE, "There are no parameters specified in the ExecSP TableValueFunction.");

        if (ConfigUtils.isNullOrEmpty(procParams.get(0).getLiteral().asString(null))) {
            throw ErrorBuilder.create(
                    ErrorCategory.CORE, "The first parameter of TableValueFunction ExecSP should be the procedure name.");
        }

        this.procedure = parseProcedure(procParams.get(0));
        this.procedureName = this.procedure.getFullName();
        this.procedureParameters = procParams;
    }

    private SqlStatement buildCallQuery() throws Exception {
        StringBuilder callSql = new StringBuilder();
        callSql.append("CALL ");
        callSql.append(this.procedureName);
        callSql.append(" (");
        // Placeholders start from argument 1, so ExecSP('proc', 1, 2) gives "CALL proc (?, ?)",
        // and the name alone gives "CALL proc ()".
        for (int i = 1; i < this.procedureParameters.size(); i++) {
            if (i != 1) callSql.append(", ");
            callSql.append("?");
        }
        callSql.append(")");

        TokenStream tokens = new TokenStream(callSql.toString());
        return new SqlStatement(
                callSql.toString(),
                new ParseContext(tokens, connection.getDialect()),
                StatementType.CALL);
    }

    private ParameterList buildParameters() throws Exception {
        ProcedureMetadata table = lookupTable(procedure.getCatalog(), procedure.getSchema(), procedure.getName());
        // The values passed, excluding the name, may not outnumber the procedure's parameter rows;
        // with 3 parameter rows the limit reported is 4 because it counts the name.
        if (procedureParameters.size() - 1 > table.getRowCount())
            throw ErrorBuilder.create(
                    ErrorCategory.CORE,
                    "Invalid parameters. The table value function '{0}'" + " should have no more than {1} parameters.",
                    new Object[]{procedure.getName(), table.getRowCount() + 1});

        ParameterList params = new ParameterList();
        for (int i = 1; i < procedureParameters.size(); i++) {
            Literal lit = procedureParameters.get(i).getLiteral();
            // A NULL literal is bound as a Java null rather than its literal value.
            Object val = lit.getType() == LiteralType.NULL ? null : lit.getValue();
            // Parameters are named by their 1-based position, "1", "2" and so on, matching the
            // placeholder order.
            Parameter param = new Parameter(i + "", val);
            param.applySettings(connection.getParameterSettings());
            params.add(param);
        }

        return params;
    }

    private ProcedureMetadata lookupTable(String catalog, String schema, String table)
            throws OdooClientException {
        return connection.getProcedureParameters(catalog, schema, table);
    }
}
