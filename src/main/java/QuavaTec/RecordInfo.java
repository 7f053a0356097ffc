/*
 * Mutable record of name, label, source, target and start/end times, zero by default.
 */
package QuavaTec;

public class RecordInfo {
    public String name;
    public String label;
    public long startTime = 0;
    public long endTime = 0;
    public String source;
    public String target;
}
