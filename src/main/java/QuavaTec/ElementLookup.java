package QuavaTec;

/**
 * Tells which elements a container holds.
 */
interface ElementLookup
{
	boolean contains(String elementName);
}
