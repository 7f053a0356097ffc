package QuavaTec;

/**
 * A named column of a select list.
 */
public class SelectColumn implements ValueExpression {

    private final String table;
    private final String name;

    public SelectColumn(String table, String name) {
        this.table = table;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getTable() {
        return table;
    }

    @Override
    public boolean isQualified() {
        return table != null;
    }

    @Override
    public Literal getLiteral() {
        return null;
    }

    @Override
    public Object clone() {
        return this; // immutable
    }
}
