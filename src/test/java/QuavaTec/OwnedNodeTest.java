package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;

import org.junit.jupiter.api.Test;

class OwnedNodeTest {

    @Test
    void describesTheNodeAsAColumn() {
        Account account = new Account("bob", "localhost");
        OwnedNode node = new OwnedNode("orders", null, account) {
            @Override
            public String getTypeName() {
                return "VARCHAR";
            }

            @Override
            public int getTypeCode() {
                return Types.VARCHAR;
            }
        };
        ColumnInfo info = node.createColumnInfo(3, 0);
        assertEquals("orders", info.getName());
        assertEquals("orders", info.getTableName());
        assertEquals("VARCHAR", info.getTypeName());
        assertEquals(Types.VARCHAR, info.getSqlType());
        assertEquals(16, info.getDisplaySize());
        assertEquals(3, info.getOrdinal());
        assertSame(account, node.getOwner());
    }
}
