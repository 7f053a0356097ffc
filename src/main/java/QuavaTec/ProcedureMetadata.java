package QuavaTec;

import java.util.List;

/**
 * The metadata rows of a procedure.
 */
public final class ProcedureMetadata {

    private final List<ProcedureColumn> rows;

    public ProcedureMetadata(List<ProcedureColumn> rows) {
        this.rows = rows;
    }

    public Iterable<ProcedureColumn> rows() {
        return rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getRow(int index) {
        return rows.get(index);
    }
}
