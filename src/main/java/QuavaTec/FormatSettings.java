package QuavaTec;

import java.sql.Types;

/**
 * Settings of a value formatter.
 */
public class FormatSettings
{
    private final int timeType;

    /**
     * @param timeType the SQL type (TIME or TIMESTAMP) a time is converted to before it is written as text.
     */
    public FormatSettings( int timeType )
    {
        this.timeType = timeType;
    }

    public FormatSettings()
    {
        this( Types.TIME );
    }

    public int getTimeType()
    {
        return timeType;
    }
}
