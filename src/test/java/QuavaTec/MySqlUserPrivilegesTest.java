package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MySqlUserPrivilegesTest {

    @Test
    void buildsTheDefaultUserRow() throws Exception {
        JsonObject row = new MySqlUserPrivileges().getDefaultUserRow();
        assertEquals("%", row.getString("Host"));
        assertEquals("Y", row.getString("Reload_priv"));
        assertEquals("N", row.getString("Shutdown_priv"));
        assertEquals("0", row.getString("max_questions"));
        assertEquals("mysql_native_password", row.getString("plugin"));
        assertEquals("N", row.getString("Select_priv"));
        assertEquals("", row.getString("User"));
    }
}
