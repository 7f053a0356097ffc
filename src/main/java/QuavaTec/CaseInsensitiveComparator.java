/*
 * Comparator that orders String values alphabetically with letter case ignored.
 */
package QuavaTec;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator {
    public CaseInsensitiveComparator() {
    }

    public int compareIgnoreCase(String first, String second) {
        return String.CASE_INSENSITIVE_ORDER.compare(first, second);
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments are cast to String, so any other object type throws ClassCastException.
        return this.compareIgnoreCase((String)first, (String)second);
    }
}
