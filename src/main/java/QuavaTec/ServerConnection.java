package QuavaTec;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The driver's connection to its data source, over JDBC, with the connection's settings.
 */
public class ServerConnection {

    private final Connection connection;
    private final Properties settings;
    private final SqlDialect dialect = new DdlSqlGenerator();

    public ServerConnection(Connection connection, Properties settings) {
        this.connection = connection;
        this.settings = settings;
    }

    Connection getJdbcConnection() {
        return connection;
    }

    public boolean getBoolean(String name, boolean fallback) {
        String value = settings.getProperty(name);
        return value == null ? fallback : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String name, int fallback) {
        String value = settings.getProperty(name);
        return value == null ? fallback : Integer.parseInt(value.trim());
    }

    public SqlDialect getDialect() {
        return dialect;
    }

    public Properties getParameterSettings() {
        return settings;
    }

    /** All metadata rows of a procedure: parameters, return value and result columns. */
    public ProcedureMetadata getProcedureColumns(String catalog, String schema, String procedure)
            throws OdooClientException {
        return readProcedure(catalog, schema, procedure, false);
    }

    /** The IN and INOUT parameters of a procedure. */
    public ProcedureMetadata getProcedureParameters(String catalog, String schema, String procedure)
            throws OdooClientException {
        return readProcedure(catalog, schema, procedure, true);
    }

    private ProcedureMetadata readProcedure(String catalog, String schema, String procedure, boolean inputsOnly)
            throws OdooClientException {
        List<ProcedureColumn> rows = new ArrayList<ProcedureColumn>();
        try (ResultSet rs = connection.getMetaData().getProcedureColumns(catalog, schema, procedure, "%")) {
            while (rs.next()) {
                int kind = rs.getInt("COLUMN_TYPE");
                if (!inputsOnly || kind == DatabaseMetaData.procedureColumnIn
                        || kind == DatabaseMetaData.procedureColumnInOut) {
                    rows.add(new ProcedureColumn(rs.getString("PROCEDURE_CAT"), rs.getString("PROCEDURE_SCHEM"),
                            rs.getString("PROCEDURE_NAME"), rs.getString("COLUMN_NAME"), kind, rs.getInt("DATA_TYPE"),
                            rs.getString("TYPE_NAME"), rs.getInt("PRECISION"), rs.getInt("SCALE")));
                }
            }
        } catch (SQLException e) {
            throw ErrorBuilder.create(ErrorCategory.CORE, "Cannot read the procedure {0}: {1}", procedure,
                    e.getMessage());
        }
        return new ProcedureMetadata(rows);
    }
}
