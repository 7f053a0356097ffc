package QuavaTec;

/**
 * Reads connection settings from the request parameters.
 */
public final class ConfigParser
{
    private ConfigParser()
    {
    }

    /**
     * Returns the HTTP settings of the request parameters: {@code timeout} in seconds (60 by default).
     */
    public static JsonObject parse(ResultFactory f)
    {
        JsonObject settings = new JsonObject();
        settings.put("timeout", ConfigUtils.toText(ConfigUtils.getInt(f.getOption("timeout"), 60)));
        return settings;
    }
}
