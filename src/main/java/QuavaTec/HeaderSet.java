package QuavaTec;

import java.util.LinkedHashMap;

/**
 * The headers of a response, by name, in the order they were set.
 */
public class HeaderSet extends LinkedHashMap<String, String> {
}
