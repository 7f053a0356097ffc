package QuavaTec;

import java.util.ArrayList;

/**
 * An ordered list of columns, expressions or names.
 */
public class ColumnList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;
}
