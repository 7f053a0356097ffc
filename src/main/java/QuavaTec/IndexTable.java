/*
 * Parses a table of index entries from encoded text and picks one entry by first index, optional
 * path and optional length. load decodes dataStore, reads rootId and version, then reads entries,
 * each parsed according to that version. resolve narrows the candidates step by step. It then
 * copies the chosen entry's domain, its filter and its path parts joined with slashes into the
 * output buffers. reset clears everything so the table can be reused.
 */
package QuavaTec;

import java.util.Vector;

class IndexTable {
    public int rootId;
    public int version;
    public Vector entries = new Vector();
    public TextBuffer dataStore = new TextBuffer();
    public TextBuffer domain = new TextBuffer();
    public TextBuffer filter = new TextBuffer();
    public TextBuffer pathBuilder = new TextBuffer();

    public void load() {
        byte[] pool = Codec.decode(dataStore.getText());
        ByteStream reader = new ByteStream(pool);
        rootId = reader.readInt();
        version = reader.readInt();
        // No entry count is stored; entries are read until the reader has no bytes left.
        while (reader.remaining() > 0) {
            IndexEntry entry = new IndexEntry();
            entry.read(version, reader);
            entries.add(entry);
        }
    }

    public boolean resolve(int firstIndex, String path, int length) {
        // An empty dataStore returns false without scanning any entries.
        if (dataStore.length() > 0) {
            // entries with the given first index
            Vector filtered = new Vector();
            for (int i = 0; i < entries.size(); i++) {
                if (firstIndex == ((IndexEntry) entries.get(i)).firstIndex) filtered.add(Integer.valueOf(i));
            }
            // narrow by path
            if (!(filtered.size() <= 1 || CoreUtils.isEmpty(path))) {
                // Walks backwards so that removeElementAt leaves the indices not yet visited
                // valid. It stops once one candidate remains, so narrowing never empties a set
                // that had entries.
                for (int i = filtered.size() - 1; i >= 0 && filtered.size() > 1; i--) {
                    IndexEntry entry = (IndexEntry) entries.get(((Integer) filtered.get(i)).intValue());
                    if (!entry.filter.matches(path)) filtered.removeElementAt(i);
                }
            }
            // narrow by length
            if (!(filtered.size() <= 1 || length <= 0)) {
                for (int i = filtered.size() - 1; i >= 0 && filtered.size() > 1; i--) {
                    IndexEntry entry = (IndexEntry) entries.get(((Integer) filtered.get(i)).intValue());
                    // length takes precedence; size is used when length is zero or negative.
                    int entryLength = entry.length > 0 ? entry.length : entry.size;
                    if (entryLength <= 0 || entryLength != length) filtered.removeElementAt(i);
                }
            }
            // use first filtered entry
            if (filtered.size() > 0) {
                IndexEntry entry = (IndexEntry) entries.get(((Integer) filtered.get(0)).intValue());
                domain.set(entry.domain.data(), entry.domain.size());
                filter.setFrom(entry.filter);
                pathBuilder.clear();
                for (int i = 0; i < entry.partCount; i++) {
                    if (i != 0) pathBuilder.append("/");
                    pathBuilder.append(entry.parts.get(i));
                }
                return true;
            }
        }
        return false;
    }

    public void reset() {
        rootId = 0;
        version = 0;
        entries.clear();
        dataStore.clear();
        domain.clear();
        filter.clear();
        pathBuilder.clear();
    }
}
