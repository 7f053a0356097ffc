package QuavaTec;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds cursors for described columns: with the given rows, or with none when only the metadata is wanted.
 */
public class MetadataCursorBuilder {

    private final ServerConnection connection;
    private final List<Object[]> rows;

    /**
     * @param rows the rows the cursors give, or null for metadata-only cursors
     */
    public MetadataCursorBuilder(ServerConnection connection, List<Object[]> rows) {
        this.connection = connection;
        this.rows = rows;
    }

    /**
     * @param maxRows the most rows the cursor gives; null or 0 for all, or the connection's MaxRows setting
     * @param source  the object the columns describe
     */
    public CursorSource build(ColumnInfoList columns, Integer maxRows, QualifiedName source) {
        List<Object[]> data = rows != null ? rows : new ArrayList<Object[]>();
        int limit = maxRows != null ? maxRows : connection != null ? connection.getInt("MaxRows", 0) : 0;
        if (limit > 0 && data.size() > limit)
            data = data.subList(0, limit);
        return new BufferedCursor(columns.toArray(new ColumnInfo[0]), data);
    }
}
