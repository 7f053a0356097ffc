package QuavaTec;

/**
 * Maps Odoo model names to table names and back: in a table name a '_' of the model is
 * doubled and each '.' becomes '_' (res.partner is res_partner, ir.actions.act_window
 * is ir_actions_act__window).
 */
public class NameConverter
{
    public String toTableName(String model)
    {
        return model == null ? null : model.replace("_", "__").replace('.', '_');
    }

    public String toModelName(String table)
    {
        if (table == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.length(); i++) {
            char c = table.charAt(i);
            if (c == '_' && i + 1 < table.length() && table.charAt(i + 1) == '_') {
                sb.append('_');
                i++;
            } else {
                sb.append(c == '_' ? '.' : c);
            }
        }
        return sb.toString();
    }

    /**
     * @return the model of the table, or null when no table is given
     */
    public String resolveModelName(String table)
    {
        return ConfigUtils.isEmpty(table) ? null : toModelName(table);
    }
}
