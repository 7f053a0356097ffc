package QuavaTec;

import java.util.Iterator;

/**
 * Iterates over the keys of a table.
 */
interface KeyIterator extends Iterator<Object> {
}
