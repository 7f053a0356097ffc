package QuavaTec;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A date and time in a time zone.
 */
public class DateTimeValue
{
    private final ZonedDateTime value;

    public DateTimeValue(ZonedDateTime value)
    {
        this.value = value;
    }

    /**
     * Returns the same instant in UTC.
     */
    public DateTimeValue toUtc()
    {
        return new DateTimeValue(value.withZoneSameInstant(ZoneOffset.UTC));
    }

    /**
     * Formats with a {@link DateTimeFormatter} pattern.
     */
    public String format(String pattern)
    {
        return DateTimeFormatter.ofPattern(pattern).format(value);
    }
}
