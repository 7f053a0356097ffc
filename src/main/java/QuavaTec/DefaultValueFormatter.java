package QuavaTec;

/**
 * The value formatter used when the template names none.
 */
class DefaultValueFormatter extends ValueFormatter
{
}
