package QuavaTec;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * A date and time value of a query, read from text.
 */
public class DateValue
{
    private static final String[] FORMATS = {
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss"
    };

    private final LocalDateTime value;

    private DateValue(LocalDateTime value)
    {
        this.value = value;
    }

    /**
     * Reads the text with the first format that fits: the preferred formats (Java patterns,
     * separated by commas) first, then the ISO forms.
     */
    public static DateValue parse(String text, String preferredFormats) throws OdooClientException
    {
        String t = text.trim();
        String formats = ConfigUtils.isEmpty(preferredFormats) ? "" : preferredFormats + ",";
        for (String f : (formats + String.join(",", FORMATS)).split(",")) {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern(f.trim());
            try {
                return new DateValue(LocalDateTime.parse(t, fmt));
            } catch (DateTimeParseException e) {
                // try it as a date or a time only
            }
            try {
                return new DateValue(LocalDate.parse(t, fmt).atStartOfDay());
            } catch (DateTimeParseException e) {
                // next format
            }
            try {
                return new DateValue(LocalTime.parse(t, fmt).atDate(LocalDate.of(1970, 1, 1)));
            } catch (DateTimeParseException e) {
                // next format
            }
        }
        throw ErrorBuilder.create(327685, ErrorCategory.SQL, "Invalid date value " + text);
    }

    /**
     * @return the same instant in UTC, taking this value as local time
     */
    public DateValue convert()
    {
        return new DateValue(value.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime());
    }

    public String format(String pattern)
    {
        return value.format(DateTimeFormatter.ofPattern(pattern));
    }
}
