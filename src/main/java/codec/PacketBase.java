/*
 * Holds an encoded packet's bytes; the constructor keeps the caller's array, not a copy.
 */
package codec;

/**
 * An encoded packet: its bytes as laid out.
 */
public class PacketBase {
    public final byte[] data;

    public PacketBase(byte[] data) {
        this.data = data;
    }
}
