/*
 * data starts as an empty array rather than null.
 */
package packet;

/**
 * The extra section of a packet.
 */
public class Extra {
    public byte[] data = new byte[0];
}
