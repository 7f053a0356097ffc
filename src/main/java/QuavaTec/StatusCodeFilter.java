package QuavaTec;

public final class StatusCodeFilter
{
    // Ordered list; the position of a code decides which of two codes comes first.
    private static final int[] codeList = { 91, 92, 8, 6, 3, 2, 5003, -5, 5002, 4, 5001, 5, 5000, -6, 16, 12, 93, 2004, -4, -3,
            -2, 66647 };


    /**
     * @param statusCode the first code to look for.
     * @param extendedStatusCode the second code to look for.
     * @return true if extendedStatusCode is found in the list before statusCode
     */

    public static boolean isAcceptedCode( int statusCode, int extendedStatusCode )
    {
        for( int i = 0; i < codeList.length; i++ )
        {
            if( codeList[i] == statusCode )
            {
                return false;
            }
            else if( codeList[i] == extendedStatusCode )
            {
                return true;
            }
        }

        return false;
    }

}
