package QuavaTec;

/**
 * The settings keys are compared under.
 */
class ComparisonContext
{
}
