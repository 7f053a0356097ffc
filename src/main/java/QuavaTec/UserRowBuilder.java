package QuavaTec;

/**
 * Builds the default row of an emulated <code>mysql.user</code> table.
 */
public abstract class UserRowBuilder {

    private static final String[] PRIVILEGE_COLUMNS = { "Select_priv", "Insert_priv", "Update_priv", "Delete_priv",
            "Create_priv", "Drop_priv", "Grant_priv", "Alter_priv", "Show_db_priv", "Execute_priv", "Show_view_priv",
            "Create_user_priv" };

    private final JsonObject row = new JsonObject();

    protected void putColumn(String name, String value) {
        row.put(name, value);
    }

    protected void putColumn(String name, int value) {
        row.put(name, Integer.toString(value));
    }

    /**
     * The columns put so far, completed with an empty User and authentication_string and "N" for each basic
     * privilege column not yet put.
     */
    public JsonObject getDefaultUserRow() throws Exception {
        putDefault("User", "");
        putDefault("authentication_string", "");
        for (String column : PRIVILEGE_COLUMNS) {
            putDefault(column, "N");
        }
        return row;
    }

    private void putDefault(String name, String value) {
        if (row.getString(name) == null)
            row.put(name, value);
    }
}
