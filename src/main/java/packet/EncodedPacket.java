/*
 * Builds one binary packet by encoding a header part and laying it out between fixed fields and
 * random filler bytes. The pieces are collected in order, then joined into a single byte array
 * that is wrapped as an EncodedPacket.
 */
package packet;

import codec.ByteUtils;
import codec.PacketBase;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class EncodedPacket extends PacketBase {

    public EncodedPacket(byte[] data) {
        super(data);
    }

    /**
     * Byte layout in order: 0x01, two version bytes, eight IMEI bytes (lowest first), two random
     * bytes, header type, header length, header data, two bytes of first (low byte first), two
     * random bytes, a zero byte for extra, the extra body, and four random bytes.
     */
    public static EncodedPacket create(
            String version,
            long imei,
            PacketPart header,
            short first,
            Extra extra) throws UnsupportedEncodingException {

        final int RANDOM_LENGTH = 2;

        byte[]   head          = ByteUtils.toByteArray((byte) 0x01);
        byte[]   versionArr    = new byte[2];
        // Only the first two characters of version are used, each cut to its low 8 bits; a version
        // shorter than two characters throws StringIndexOutOfBoundsException.
        versionArr[0] = (byte) (version.charAt(0) & 0xff);
        versionArr[1] = (byte) (version.charAt(1) & 0xff);
        // little-endian
        byte[]   imeiArr       = {(byte) imei, (byte) (imei >> 8), (byte) (imei >> 16), (byte) (imei >> 24),
                (byte) (imei >> 32), (byte) (imei >> 40), (byte) (imei >> 48), (byte) (imei >> 56)};
        byte[]   randomPrefix  = new byte[RANDOM_LENGTH];
        ByteUtils.random().nextBytes(randomPrefix);
        // encode() must run first because it is what fills type, length and data on the part.
        header.encode();
        byte[]   headType      = ByteUtils.toByteArray(header.type);
        byte[]   headLength    = ByteUtils.toByteArray(header.length);
        byte[]   headData      = header.data.clone();
        byte[]   firstEncoded  = {(byte) first, (byte) (first >> 8)};
        byte[]   randomBetween = new byte[RANDOM_LENGTH];
        ByteUtils.random().nextBytes(randomBetween);
        // Extra's data is reset here, so the extra section is always a single zero byte with an
        // empty body.
        extra.data = new byte[0];
        byte[]   extraHead        = ByteUtils.toByteArray((byte) 0);
        byte[]   extraBody        = extra.data.clone();
        byte[]   random           = new byte[RANDOM_LENGTH * 2];
        ByteUtils.random().nextBytes(random);

        byte[][] array = new byte[][]{
                head,
                versionArr,
                imeiArr,
                randomPrefix,
                headType,
                headLength,
                headData,
                firstEncoded,
                randomBetween,
                extraHead,
                extraBody,
                random};

        byte[] result = null;
        int starting = 0;
        int ending = 0;
        // The first pass sums all piece lengths so the result is allocated once at its full size.
        for (int i = 0; i < array.length; i++) {
            ending += array[i].length;
        }
        for (int i = 0; i < array.length; i++) {
            byte[] rightArray = array[i];
            // The first piece seeds the result through Arrays.copyOf, which zero-pads it to the
            // total; each later piece is copied at the running offset.
            if (result == null) {
                result = Arrays.copyOf(rightArray, ending);
                starting = rightArray.length;
            } else {
                System.arraycopy(rightArray, 0, result, starting, rightArray.length);
                starting += rightArray.length;
            }
        }
        return new EncodedPacket(result);
    }
}
