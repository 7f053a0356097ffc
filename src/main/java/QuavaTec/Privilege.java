package QuavaTec;

/**
 * The privileges of a MySQL-style account, named as the columns of <code>mysql.user</code>.
 */
public enum Privilege {
    Select_priv,
    Insert_priv,
    Update_priv,
    Delete_priv,
    Create_priv,
    Drop_priv,
    Grant_priv,
    Show_db_priv,
    Show_view_priv,
    Create_user_priv,
    All_priv
}
