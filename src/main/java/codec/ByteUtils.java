/*
 * Byte helpers: wraps one byte in a new array and shares one SecureRandom among all callers.
 */
package codec;

import java.security.SecureRandom;
import java.util.Random;

public final class ByteUtils {
    private static final Random RANDOM = new SecureRandom();

    private ByteUtils() {
    }

    public static byte[] toByteArray(byte value) {
        return new byte[]{value};
    }

    public static Random random() {
        return RANDOM;
    }
}
