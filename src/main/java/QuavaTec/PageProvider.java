package QuavaTec;

/**
 * Keeps the token of the next page of a paged read; the caller passes it back as
 * {@code rows@next} to read that page.
 */
public interface PageProvider
{
    void setNextToken(String token);
}
