package QuavaTec;

import java.time.LocalTime;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * A time of day kept with its full fraction of a second.
 */
public class TimeValue
{
    protected final TemporalAccessor value;

    public TimeValue( LocalTime value )
    {
        this( (TemporalAccessor)value );
    }

    protected TimeValue( TemporalAccessor value )
    {
        this.value = value;
    }

    public TemporalAccessor getValue()
    {
        return value;
    }

    /**
     * @return the nanoseconds past the whole second, 0 when there is no fraction.
     */
    public int getFraction()
    {
        return value.get( ChronoField.NANO_OF_SECOND );
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
