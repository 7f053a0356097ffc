package QuavaTec;

/**
 * The columns of a result, in order.
 */
public class ColumnInfoList extends ColumnList<ColumnInfo> {

    private static final long serialVersionUID = 1L;

    public void addColumn(ColumnInfo column) {
        add(column);
    }

    public int count() {
        return size();
    }
}
