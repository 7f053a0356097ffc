package QuavaTec;

/**
 * The parameters of a statement.
 */
public class ParameterList extends ColumnList<Parameter> {

    private static final long serialVersionUID = 1L;
}
