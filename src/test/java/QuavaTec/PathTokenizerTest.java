package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PathTokenizerTest {
    static List<String> tokens(String path) {
        PathTokenizer t = new PathTokenizer();
        t.setPath(path);
        List<String> out = new ArrayList<>();
        while (t.hasNext()) {
            out.add(t.nextToken());
        }
        return out;
    }

    @Test
    void splitsJsonPathAndTellsItFromSlashPaths() {
        assertEquals(List.of("$", "store", "book", "[0]", "title"), tokens("$.store.book[0].title"));
        assertEquals(List.of("$", "a", "x.y", "b"), tokens("$.a['x.y'].b"));
        assertTrue(PathTokenizer.isPathExpression("$.store"));
        assertFalse(PathTokenizer.isPathExpression("/store/book"));
    }
}
