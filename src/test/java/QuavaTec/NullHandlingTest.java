package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NullHandlingTest {

    @Test
    void parsesFlagsWithPresetFallbacks() {
        NullHandling preset = NullHandling.parseNullMode(null);
        assertEquals("UPDATETONULL", preset.getUpdateName());
        assertEquals("INSERTASNULL", preset.getInsertName());

        NullHandling empty = NullHandling.parseEmptyMode("ignoreinupdate");
        assertEquals("IGNOREINUPDATE", empty.getUpdateName());
        assertEquals("INSERTASEMPTY", empty.getInsertName());

        NullHandling mixed = NullHandling.parseNullMode(" ignoreininsert , readasempty");
        assertEquals("UPDATETONULL", mixed.getUpdateName());
        assertEquals("IGNOREININSERT", mixed.getInsertName());

        assertSame(NullHandling.nullMode, NullHandling.parseNullMode("INSERTASNULL,INSERTASEMPTY"));
        assertSame(NullHandling.emptyMode, NullHandling.parseEmptyMode("READASNULL,READASEMPTY"));
    }
}
