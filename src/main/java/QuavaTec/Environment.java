package QuavaTec;

/**
 * The environment that statements and event sources run in.
 */
public class Environment
{
}
