package QuavaTec;

import java.util.Collection;

/**
 * A map whose keys and values can be read as collections.
 */
interface KeyedMap<K, V>
{
	Collection<K> keyCollection();

	Collection<V> values();
}
