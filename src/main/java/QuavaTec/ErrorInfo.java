package QuavaTec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description of an error: code, category, message and named properties.
 */
public class ErrorInfo
{
    private int code;
    private ErrorCategory category;
    private String message;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public ErrorInfo()
    {
    }

    /**
     * Describes a failure by its message only.
     */
    public ErrorInfo(String message)
    {
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public ErrorCategory getCategory()
    {
        return category;
    }

    public String getMessage()
    {
        return message;
    }

    public String getProperty(String name)
    {
        return properties.get(name);
    }

    /**
     * Builds an {@link ErrorInfo} step by step.
     */
    public static class Builder
    {
        private final ErrorInfo info = new ErrorInfo();

        public Builder code(int code)
        {
            info.code = code;
            return this;
        }

        public Builder setCode(int code)
        {
            return code(code);
        }

        public Builder category(ErrorCategory category)
        {
            info.category = category;
            return this;
        }

        public Builder setCategory(ErrorCategory category)
        {
            return category(category);
        }

        public Builder message(String message)
        {
            info.message = message;
            return this;
        }

        public Builder setMessage(String message)
        {
            return message(message);
        }

        /**
         * Sets a property; {@link ErrorBuilder#MESSAGE_KEY} sets the message.
         */
        public Builder put(String name, String value)
        {
            if (ErrorBuilder.MESSAGE_KEY.equals(name)) {
                return message(value);
            }
            info.properties.put(name, value);
            return this;
        }

        public Builder setProperty(String name, String value)
        {
            return put(name, value);
        }

        public ErrorInfo build()
        {
            return info;
        }
    }
}
