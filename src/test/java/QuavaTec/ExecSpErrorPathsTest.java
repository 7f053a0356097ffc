package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class ExecSpErrorPathsTest {

    private static String error(ServerConnection conn, String sql, int mode) {
        return assertThrows(OdooClientException.class,
                () -> ExecSpTableFunctionTest.execSp(conn, sql).fetchResult(mode)).getMessage();
    }

    @Test
    void rejectsBadCalls() throws Exception {
        ServerConnection conn = ExecSpTableFunctionTest.connect(new Properties());
        assertEquals("The column [nope] does not exist.",
                error(conn, "SELECT nope FROM EXECSP('execsp.getorders', 1)", 2));
        assertEquals("Invalid parameters. The table value function 'getorders' should have no more than 2 parameters.",
                error(conn, "SELECT * FROM EXECSP('execsp.getorders', 1, 2)", 1));
        assertEquals("The first parameter of TableValueFunction ExecSP should be the procedure name.",
                error(conn, "SELECT * FROM EXECSP('')", 1));
        assertEquals("There are no parameters specified in the ExecSP TableValueFunction.",
                error(conn, "SELECT * FROM EXECSP()", 1));
        assertTrue(error(conn, "SELECT * FROM EXECSP('execsp.nocols', 1)", 2)
                .startsWith("The procedure 'nocols' is dynamic"));
    }

    @Test
    void runsAProcedureWithoutResultColumnsWhenAllowed() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("EnableExecSpSchemaOnlyQuery", "true");
        ServerConnection conn = ExecSpTableFunctionTest.connect(settings);
        CursorSource result = ExecSpTableFunctionTest.execSp(conn, "SELECT * FROM EXECSP('execsp.nocols', 1)")
                .fetchResult(2);
        assertEquals(1, result.getRowCount());
    }
}
