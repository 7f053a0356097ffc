package QuavaTec;

/**
 * A key that orders itself against another key.
 */
interface SortKey
{
	/**
	 * @param other the key to compare with, may be null
	 * @return below 0, 0 or above 0 as this key sorts before, with or after the other; above 0 when other is null
	 */
	int compareWith(SortKey other, ComparisonContext context);
}
