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
     * @param s  The source string
     * @param r2 The Matcher over the source string
     */
    public RegexScanner(String s, Matcher r2) {
        src = s;
        rxr = r2;
        reset();
    }

    private String src = "";
    private Matcher rxr = null;
    private int mtc = 0;
    private int mtf = 0;
    private int pmf = 0;
    private boolean mtr = false;

    /**
     * Return true if at least one match was made.
     *
     * @return True if matched
     */
    public boolean hasMatch() {
        return mtr;
    }

    /**
     * Move to next match
     *
     * @return True if another is made
     */
    public boolean find() {
        boolean r1 = false;
        if (rxr != null) {
            r1 = rxr.find();
            if (r1) {
                pmf = mtf;
                mtc = rxr.start();
                mtf = rxr.end();
            }
        }
        return r1;
    }

    /**
     * Checks whether a group matched nothing or an empty string.
     *
     * @param i The group no
     * @return True if the group is null or empty
     */
    public boolean isGroupEmpty(int i) {
        String sv = group(i);
        return (sv == null || sv.length() == 0);
    }

    /**
     * This method simply returns the requested group from sub-expr i
     *
     * @param i The sub expr no
     * @return The String value of the resulting match
     */
    public String group(int i) {
        return rxr.group(i);
    }

    /**
     * Reset this object to start searching from beginning of source again
     */
    public void reset() {
        if (rxr != null) rxr.reset();
        mtc = 0;
        mtf = 0;
        pmf = 0;
        mtr = find();
    }

    /**
     * Wrapper on Matcher.appendReplacement.
     *
     * @param sbfr Buffer to append to
     * @param pval The replacement value
     */
    public void appendReplacement(StringBuffer sbfr, String pval) {
        rxr.appendReplacement(sbfr, pval);
    }

    /**
     * Get string from the end of the last match to the end of the source
     *
     * @return String remaining from last match to end of input string
     */
    public String remainder() {
        return src.substring(mtf);
    }

    /**
     * Replace every match with the supplied value.
     *
     * @param sbfr Buffer to accept the replaced data
     * @param pval The value to replace with
     */
    public void replaceAllInto(StringBuffer sbfr, String pval) {
        reset();
        if (hasMatch()) {
            appendReplacement(sbfr, pval);
            while (find()) {
                appendReplacement(sbfr, pval);
            }
        }
        sbfr.append(remainder());
        reset();
    }

    /**
     * replaceAll
     *
     * @param pstr The value to replace with
     * @return String
     */
    public String replaceAll(String pstr) {
        StringBuffer v = new StringBuffer();
        replaceAllInto(v, pstr);
        return v.toString();
    }
}
