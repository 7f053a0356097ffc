/*
 * Supplier of an int whose get may throw any checked exception.
 */
package QuavaTec;

interface ThrowingIntProvider
{
    int get() throws Exception;
}
