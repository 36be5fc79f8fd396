/*
 * Packet part that carries a string as UTF-8 bytes under type 0x01.
 */
package packet;

import java.io.UnsupportedEncodingException;

public final class StringPayload extends PacketPart {
    public final String v;

    public StringPayload(String v) {
        this.v = v;
    }

    @Override
    public void encode() throws UnsupportedEncodingException {
        type = 0x01;
        data = v.getBytes("UTF-8");
        // Stores the UTF-8 byte count, not the character count, cast to one byte; for example "é"
        // gives 2.
        length = (byte) data.length;
    }
}
