package QuavaTec;

import java.util.Hashtable;
import java.util.List;

/**
 * The result of a lookup: its completeness, its entries and its values per key.
 */
interface LookupResult
{
	Completeness getCompleteness();

	List<Object> getEntries();

	Hashtable<LookupKey, List<Object>> getKeyedValues();

	Hashtable<Object, Object> getAttributes();
}
