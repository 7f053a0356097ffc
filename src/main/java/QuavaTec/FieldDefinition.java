package QuavaTec;

/**
 * The definition of one field.
 */
class FieldDefinition
{
}
