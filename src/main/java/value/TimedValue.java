/*
 * String content with an optional tag and timestamp; only content is set on construction.
 */
package value;

public class TimedValue {
    public String content;
    public String tag;
    public long   timestamp;

    public TimedValue(String value) {
        this.content = value;
    }
}
