/*
 * type, length and data keep their defaults, with data null, until a subclass's encode fills them.
 */
package packet;

import java.io.UnsupportedEncodingException;

/**
 * One typed part of a packet; encode() fills type, length and data.
 */
public abstract class PacketPart {
    public byte type;
    public byte length;
    public byte[] data;

    public abstract void encode() throws UnsupportedEncodingException;
}
