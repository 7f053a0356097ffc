package QuavaTec;

import java.time.LocalDateTime;

/**
 * A date and time of day kept with its full fraction of a second.
 */
public class TimestampValue extends TimeValue
{
    public TimestampValue( LocalDateTime value )
    {
        super( value );
    }

    public LocalDateTime getDateTime()
    {
        return (LocalDateTime)value;
    }
}
