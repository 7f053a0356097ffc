package QuavaTec;

/**
 * A value bound to a name while an expression is matched.
 */
class Binding
{
}
