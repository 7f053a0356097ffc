package QuavaTec;

/**
 * Unchecked error raised when data fails an integrity check.
 */
public class ChecksumException extends RuntimeException
{
}
