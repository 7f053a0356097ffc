package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * Runs against the PostgreSQL database named by SECURITY_PG_URL (default: the local "security" database).
 */
class ExecSpTableFunctionTest {

    /** A connection to the database, with the test procedures in the execsp schema. */
    static ServerConnection connect(Properties settings) throws Exception {
        String url = System.getenv().getOrDefault("SECURITY_PG_URL", "jdbc:postgresql://localhost/security");
        Connection jdbc;
        try {
            jdbc = DriverManager.getConnection(url, "security", "security");
        } catch (SQLException e) {
            Assumptions.assumeFalse(System.getenv("CI") == null, "no database: " + e.getMessage());
            throw e;
        }
        jdbc.setAutoCommit(false);
        try (Statement s = jdbc.createStatement()) {
            s.execute("SELECT pg_advisory_xact_lock(6)"); // builds running side by side create the objects in turn
            s.execute("CREATE SCHEMA IF NOT EXISTS execsp");
            s.execute("DO $$ BEGIN CREATE TYPE execsp.order_row AS (orderid integer, total numeric(10,2));"
                    + " EXCEPTION WHEN duplicate_object THEN NULL; END $$");
            s.execute("CREATE OR REPLACE FUNCTION execsp.getorders(n integer) RETURNS SETOF execsp.order_row"
                    + " LANGUAGE sql AS 'SELECT x, x * 1.5 FROM generate_series(1, n) x'");
            s.execute("CREATE OR REPLACE FUNCTION execsp.nocols(n integer) RETURNS void LANGUAGE sql AS 'SELECT'");
        }
        jdbc.commit();
        jdbc.setAutoCommit(true);
        return new ServerConnection(jdbc, settings);
    }

    static ExecSpTableFunction execSp(ServerConnection conn, String sql) throws Exception {
        ExecSpTableFunction function = new ExecSpTableFunction(conn);
        function.setQuery(new PreparedQuery(new SqlStatement(sql,
                new ParseContext(new TokenStream(sql), conn.getDialect()), StatementType.SELECT), null, 0, 0));
        return function;
    }

    @Test
    void runsAndDescribesAProcedure() throws Exception {
        ServerConnection conn = connect(new Properties());
        CursorSource rows = execSp(conn, "SELECT * FROM EXECSP('execsp.getorders', 2)").fetchResult(1);
        assertTrue(rows.next());
        assertEquals(1, rows.getValue(0));
        assertTrue(rows.next());
        assertEquals(new BigDecimal("3.00"), rows.getValue(1));
        assertFalse(rows.next());

        CursorSource all = execSp(conn, "SELECT * FROM EXECSP('execsp.getorders', 2)").fetchResult(2);
        assertEquals(0, all.getRowCount());
        assertEquals("orderid", all.getColumns()[0].getName());
        assertEquals("total", all.getColumns()[1].getName());

        CursorSource one = execSp(conn, "SELECT TOTAL FROM EXECSP('execsp.getorders', 2)").fetchResult(2);
        assertEquals(1, one.getColumns().length);
        assertEquals(java.sql.Types.NUMERIC, one.getColumns()[0].getSqlType());
        assertEquals(0, ((ColumnInfo) one.getColumns()[0]).getOrdinal());
    }
}
