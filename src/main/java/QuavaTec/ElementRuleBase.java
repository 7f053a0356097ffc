package QuavaTec;

/**
 * Base of the element rules.
 */
abstract class ElementRuleBase
{
}
