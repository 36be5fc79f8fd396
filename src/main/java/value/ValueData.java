/*
 * String value paired with a numeric code and an absolute expiry time in epoch milliseconds.
 */
package value;

public class ValueData {
    public String value   = null;
    public int    code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 60*60*24*1000 = 86,400,000 ms after creation; the "expired" label in toString prints
        // this timestamp, not a boolean.
        this.expiresAt = System.currentTimeMillis() + 60 * 60 * 24 * 1000; // 24小时失效
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
