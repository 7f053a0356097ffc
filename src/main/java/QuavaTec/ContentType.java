package QuavaTec;

/**
 * The media type of a response, e.g. "text/html".
 */
public final class ContentType {
    private final String value;

    public ContentType(String value) {
	this.value = value;
    }

    @Override
    public String toString() {
	return value;
    }
}
