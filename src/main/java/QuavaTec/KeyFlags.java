package QuavaTec;

class KeyFlags {
    private boolean allowEmpty;
    private boolean quoted;
    private char separator;

    public KeyFlags(char aSeparator, boolean anAllowEmpty, boolean aQuoted) {
        separator = aSeparator;
        quoted = aQuoted;
        allowEmpty = anAllowEmpty;
    }

    /**
     * Get the separator character.
     *
     * @return the separator.
     */
    public char getSeparator() {
        return separator;
    }

    /**
     * Get the quoted flag.
     *
     * @return the quoted flag.
     */
    public boolean isQuoted() {
        return quoted;
    }

    /**
     * Get the allow-empty flag.
     *
     * @return the allow-empty flag.
     */
    public boolean isAllowEmpty() {
        return allowEmpty;
    }
}
