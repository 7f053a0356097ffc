package QuavaTec;

/**
 * The options the driver was opened with.
 */
class DriverOptions
{
}
