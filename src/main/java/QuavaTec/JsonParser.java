package QuavaTec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Reads JSON text and reports it as events to a {@link JsonEventHandler}.
 */
public class JsonParser
{
    /** Types of the current value. */
    public static final int STRING = 2, NUMBER = 3, BOOLEAN = 4, NULL = 5;

    private JsonEventHandler handler;
    private boolean streaming;
    private boolean bracketEvents;
    private String input;
    private int currentType;

    public void setEventHandler(JsonEventHandler handler)
    {
        this.handler = handler;
    }

    /**
     * When streaming, several values may follow one another; otherwise only the first is read.
     */
    public void setStreaming(boolean streaming)
    {
        this.streaming = streaming;
    }

    /**
     * Takes an option as {@code Name=Value}: {@code FireEventsOnBrackets=true} reports
     * brackets and member names as start and end tokens.
     */
    public void setOption(String option)
    {
        String[] kv = ConfigUtils.split(option, true, "=", false);
        if (kv.length == 2 && kv[0].equalsIgnoreCase("FireEventsOnBrackets")) {
            bracketEvents = ConfigUtils.getBoolean(kv[1], false);
        }
    }

    public void setInput(String json)
    {
        input = json;
    }

    /** Returns the type of the value being reported. */
    public int getCurrentType()
    {
        return currentType;
    }

    /**
     * Parses the input; a syntax error is reported through {@code onError}.
     */
    public void parse()
    {
        ArrayDeque<String> names = new ArrayDeque<>();
        handler.onStreamStart();
        try (com.fasterxml.jackson.core.JsonParser p = new JsonFactory().createParser(input)) {
            JsonToken t;
            while ((t = p.nextToken()) != null) {
                switch (t) {
                    case START_OBJECT, START_ARRAY -> {
                        names.push("");
                        token(true, t == JsonToken.START_OBJECT ? "{" : "[");
                    }
                    case END_OBJECT, END_ARRAY -> {
                        names.pop();
                        token(false, t == JsonToken.END_OBJECT ? "}" : "]");
                        endMember(names);
                    }
                    case FIELD_NAME -> {
                        names.pop();
                        names.push(p.getCurrentName());
                        handler.onKey(p.getCurrentName());
                        token(true, p.getCurrentName());
                    }
                    default -> {
                        currentType = t == JsonToken.VALUE_STRING ? STRING
                            : t == JsonToken.VALUE_NULL ? NULL
                            : t == JsonToken.VALUE_TRUE || t == JsonToken.VALUE_FALSE ? BOOLEAN : NUMBER;
                        handler.onValue(p.getText());
                        endMember(names);
                    }
                }
                if (names.isEmpty() && !streaming) {
                    break;
                }
            }
        } catch (IOException e) {
            handler.onError(1, e.getMessage());
        }
        handler.onStreamEnd();
    }

    /** Ends the member whose value has just been read, if in an object. */
    private void endMember(ArrayDeque<String> names)
    {
        if (!names.isEmpty() && !names.peek().isEmpty()) {
            token(false, names.peek());
        }
    }

    private void token(boolean start, String token)
    {
        if (!bracketEvents) {
            return;
        }
        if (start) {
            handler.onStartToken(token);
        } else {
            handler.onEndToken(token);
        }
    }
}
