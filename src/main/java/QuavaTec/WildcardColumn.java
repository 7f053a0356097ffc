package QuavaTec;

/**
 * The <code>*</code> of a select list: every column of the source.
 */
public class WildcardColumn extends SelectColumn {

    public WildcardColumn(String table) {
        super(table, "*");
    }
}
