package QuavaTec;

/**
 * How much of the looked-up data a result holds.
 */
enum Completeness
{
	None, Partial, Complete
}
