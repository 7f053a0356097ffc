package QuavaTec;

/** A code paired with its text.
 *
 */
class NamedCode {
    public NamedCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /** Return the code
     *
     * @return Code associated with text()
     */
    public int getCode() {
        return code;
    }

    /** Return the text message
     *
     * @return Text message of code.
     */
    public String getText() {
        return text;
    }

    private String text;
    private int code;
}
