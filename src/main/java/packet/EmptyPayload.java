/*
 * Packet part that encodes as type 0x02 with empty data and zero length.
 */
package packet;

public final class EmptyPayload extends PacketPart {

    @Override
    public void encode() {
        type = 0x02;
        data = new byte[0];
        length = 0;
    }
}
