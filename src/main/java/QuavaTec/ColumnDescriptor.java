package QuavaTec;

/**
 * The name and SQL type (a java.sql.Types code) of a result column.
 */
public class ColumnDescriptor {

    private final String name;
    private final int sqlType;

    public ColumnDescriptor(String name, int sqlType) {
        this.name = name;
        this.sqlType = sqlType;
    }

    public String getName() {
        return name;
    }

    public int getSqlType() {
        return sqlType;
    }
}
