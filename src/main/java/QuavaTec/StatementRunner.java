package QuavaTec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a statement on a server connection. A CALL runs through a prepared call.
 */
public class StatementRunner {

    private ServerConnection connection;
    private SqlStatement statement;
    private int mode;
    private PreparedStatement prepared;

    public void setConnection(ServerConnection connection) {
        this.connection = connection;
    }

    public void setStatement(SqlStatement statement) {
        this.statement = statement;
    }

    /**
     * @param mode 1 to read the statement's rows, 0 to run it for its effect only
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void prepare() throws OdooClientException {
        try {
            prepared = statement.getType() == StatementType.CALL
                    ? connection.getJdbcConnection().prepareCall("{" + statement.getSql() + "}")
                    : connection.getJdbcConnection().prepareStatement(statement.getSql());
        } catch (SQLException e) {
            throw ErrorBuilder.create(ErrorCategory.CORE, "Cannot prepare {0}: {1}", statement.getSql(), e.getMessage());
        }
    }

    /**
     * Runs the prepared statement, each parameter set at the position its name gives.
     *
     * @return in mode 1 the rows of the first result, else null
     */
    public CursorSource execute(ParameterList parameters) throws OdooClientException {
        try {
            for (Parameter parameter : parameters) {
                prepared.setObject(Integer.parseInt(parameter.getName()), parameter.getValue());
            }
            boolean hasRows = prepared.execute();
            if (mode != 1 || !hasRows)
                return null;
            try (ResultSet rs = prepared.getResultSet()) {
                return readRows(rs);
            }
        } catch (SQLException e) {
            throw ErrorBuilder.create(ErrorCategory.CORE, "Cannot run {0}: {1}", statement.getSql(), e.getMessage());
        } finally {
            try {
                prepared.close();
            } catch (SQLException e) {
                // the statement is no longer used
            }
        }
    }

    private CursorSource readRows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        ColumnInfoList columns = new ColumnInfoList();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            columns.addColumn(new ColumnInfo(i - 1, md.getCatalogName(i), md.getSchemaName(i), md.getTableName(i),
                    md.getTableName(i), md.getColumnName(i), md.getColumnLabel(i), md.getColumnType(i),
                    md.getColumnDisplaySize(i), md.getColumnTypeName(i), md.getPrecision(i), md.getScale(i),
                    md.isAutoIncrement(i), md.isCaseSensitive(i), md.isCurrency(i), md.isSearchable(i),
                    md.isSigned(i), md.isReadOnly(i), false, null, null, null));
        }
        List<Object[]> rows = new ArrayList<Object[]>();
        while (rs.next()) {
            Object[] row = new Object[columns.count()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
        return new MetadataCursorBuilder(connection, rows).build(columns, null, null);
    }
}
