package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MySqlUserPrivilegesTest {

    @Test
    void buildsTheDefaultUserRow() throws Exception {
        JsonObject row = new MySqlUserPrivileges().getDefaultUserRow();
        assertEquals("%", row.get("Host"));
        assertEquals("Y", row.get("Reload_priv"));
        assertEquals("N", row.get("Shutdown_priv"));
        assertEquals(0, row.get("max_questions"));
        assertEquals("mysql_native_password", row.get("plugin"));
        assertEquals("N", row.get("Select_priv"));
        assertEquals("", row.get("User"));
    }
}
