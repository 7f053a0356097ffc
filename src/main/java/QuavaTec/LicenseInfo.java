package QuavaTec;

/**
 * The licence the driver runs under.
 */
class LicenseInfo
{
}
