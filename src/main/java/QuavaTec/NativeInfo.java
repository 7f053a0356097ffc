package QuavaTec;

/**
 * Information on the native driver.
 */
class NativeInfo
{
}
