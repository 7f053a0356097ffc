package QuavaTec;

import java.util.regex.Matcher;

/**
 * RegexScanner wraps a Matcher over a source string for repeated matching. Create the object, then step through the
 * matches with find() and read them with group().
 */
class RegexScanner {
    /**
     * Create a regex scanner and move to the first match.
     *
     * @param source  The source string
     * @param matcher The Matcher over the source string
     */
    public RegexScanner(String source, Matcher matcher) {
        src = source;
        this.matcher = matcher;
        // Construction already runs the first find, so hasMatch tells whether the source matches
        // at all.
        reset();
    }

    private String src = "";
    private Matcher matcher = null;
    private int matchStart = 0;
    private int matchEnd = 0;
    private int previousMatchEnd = 0;
    private boolean matched = false;

    /**
     * Return true if at least one match was made.
     *
     * @return True if matched
     */
    public boolean hasMatch() {
        return matched;
    }

    /**
     * Move to next match
     *
     * @return True if another is made
     */
    public boolean find() {
        // A null matcher never finds. Positions change only on success, so after a failed find
        // they still describe the last match.
        boolean found = false;
        if (matcher != null) {
            found = matcher.find();
            if (found) {
                previousMatchEnd = matchEnd;
                matchStart = matcher.start();
                matchEnd = matcher.end();
            }
        }
        return found;
    }

    /**
     * Checks whether a group matched nothing or an empty string.
     *
     * @param i The group no
     * @return True if the group is null or empty
     */
    public boolean isGroupEmpty(int i) {
        String value = group(i);
        return (value == null || value.length() == 0);
    }

    /**
     * This method simply returns the requested group from sub-expr i
     *
     * @param i The sub expr no
     * @return The String value of the resulting match
     */
    public String group(int i) {
        // Matcher throws IllegalStateException when no match is current; group 0 is the whole
        // match.
        return matcher.group(i);
    }

    /**
     * Reset this object to start searching from beginning of source again
     */
    public void reset() {
        if (matcher != null) matcher.reset();
        matchStart = 0;
        matchEnd = 0;
        previousMatchEnd = 0;
        // The scanner is left on the first match, not before it.
        matched = find();
    }

    /**
     * Wrapper on Matcher.appendReplacement.
     *
     * @param buffer Buffer to append to
     * @param replacement The replacement value
     */
    public void appendReplacement(StringBuffer buffer, String replacement) {
        matcher.appendReplacement(buffer, replacement);
    }

    /**
     * Get string from the end of the last match to the end of the source
     *
     * @return String remaining from last match to end of input string
     */
    public String remainder() {
        // matchEnd is 0 before any match, so the whole source is returned.
        return src.substring(matchEnd);
    }

    /**
     * Replace every match with the supplied value.
     *
     * @param buffer Buffer to accept the replaced data
     * @param replacement The value to replace with
     */
    public void replaceAllInto(StringBuffer buffer, String replacement) {
        // reset has already found the first match, so it is appended before find moves on.
        reset();
        if (hasMatch()) {
            // The replacement follows Matcher rules, so $ and backslash are special.
            appendReplacement(buffer, replacement);
            while (find()) {
                appendReplacement(buffer, replacement);
            }
        }
        // For example, "a1b2c" with pattern \d and replacement X gives "aXbXc", with "c" coming
        // from here.
        buffer.append(remainder());
        // Reset again so later calls start on the first match.
        reset();
    }

    /**
     * replaceAll
     *
     * @param replacement The value to replace with
     * @return String
     */
    public String replaceAll(String replacement) {
        StringBuffer buffer = new StringBuffer();
        replaceAllInto(buffer, replacement);
        return buffer.toString();
    }
}
