package QuavaTec;

/**
 * Base of the parameter sets that turn a query into the arguments of a remote call.
 */
public abstract class ParamsBase
{
}
