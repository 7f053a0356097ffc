package QuavaTec;

/**
 * What a page task gives back.
 */
public class TaskResult
{
}
