package QuavaTec;

/**
 * The step of the table list whose rows are being received.
 */
public enum MetadataPhase
{
    READ_USER_GROUPS,
    READ_ACLS,
    READ_SYSTEM_MODELS,
    READ_MODELS_UNCHECKED
}
