package QuavaTec;

/**
 * Base of the functions callable from SQL and templates.
 */
public abstract class FunctionBase
{
}
