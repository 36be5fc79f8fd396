/*
 * Pairs a key with a boxed Boolean, so an unset flag is null rather than false.
 */
package value;

public class Flag {
    public String  key;
    public Boolean flag;
}
