package QuavaTec;

/**
 * Marks a type that reports the features it supports.
 */
interface Features
{
}
