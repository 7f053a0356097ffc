/*
 * Row builder holding default column values for a MySQL USER table entry. getDefaultUserRow queues
 * each host, privilege, limit and account column through putColumn and then lets the base builder
 * produce the JSON object, so every override must be queued before the super call.
 */
package QuavaTec;

final class MySqlUserPrivileges extends UserRowBuilder
{

    /**
     * <p>
     * Creates a set of default values for the USER table.
     * </p>
     *
     * @return object containing the default field list.
     */

    @Override
    public JsonObject getDefaultUserRow() throws Exception
    {
        // In MySQL, "%" as the host matches connections from any host.
        putColumn( "Host", "%" );
        putColumn( "Reload_priv", "Y" );
        putColumn( "Shutdown_priv", "N" );
        putColumn( "Process_priv", "N" );
        putColumn( "File_priv", "N" );
        putColumn( "References_priv", "N" );
        putColumn( "Index_priv", "N" );
        putColumn( "Super_priv", "N" );
        putColumn( "Create_tmp_table_priv", "N" );
        putColumn( "Lock_tables_priv", "Y" );
        putColumn( "Repl_slave_priv", "Y" );
        putColumn( "Repl_client_priv", "Y" );
        putColumn( "Create_view_priv", "N" );
        putColumn( "Create_routine_priv", "N" );
        putColumn( "Alter_routine_priv", "N" );
        putColumn( "Event_priv", "N" );
        putColumn( "Trigger_priv", "N" );
        // The four limit columns are set as int zeros rather than as strings like the "Y"/"N"
        // flags.
        putColumn( "max_questions", 0 );
        putColumn( "max_updates", 0 );
        putColumn( "max_connections", 0 );
        putColumn( "max_user_connections", 0 );
        putColumn( "plugin", "mysql_native_password" );
        putColumn( "password_expired", "N" );
        putColumn( "account_locked", "N" );
        putColumn( "Create_Tablespace_priv", "N" );

        // Called only after all columns are queued; the returned object comes from the base
        // builder.
        return super.getDefaultUserRow();
    }
}
