/*
 * Static helpers only: a colour interpolator, two first-launch fields with no logic here, and thin
 * pass-throughs to the Alipay SDK's key, cipher and storage calls.
 */
package router

/**
 * Colour blending for the tab titles, and the app's first-install record that AppApplication
 * fills at start.
 */
class ColorUtil {

    companion object {
        /** Time of the first launch, in milliseconds. */
        @JvmField
        var firstInstallTime: Long = 0L

        /** True on the launch that recorded firstInstallTime. */
        @JvmField
        var isFirstInstall: Boolean = false

        /**
         * Blends two ARGB colours channel by channel: fraction 0 gives startColor, 1 gives
         * endColor.
         */
        @JvmStatic
        fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int {
            fun channel(shift: Int): Int {
                // shr keeps the sign bit, but the 0xff mask drops it, so the alpha byte at bit 24
                // comes out as 0 to 255.
                val start = (startColor shr shift) and 0xff
                val end = (endColor shr shift) and 0xff
                // Each channel is start plus fraction times the gap, truncated: red going from
                // 0x00 to 0xFF at fraction 0.5 gives 127.5, stored as 127. Fractions outside 0..1
                // are not clamped; the mask wraps the result into 8 bits.
                return ((start + (end - start) * fraction).toInt() and 0xff) shl shift
            }
            // The four channels occupy separate bytes, so OR-ing them rebuilds the ARGB int
            // without overlap.
            return channel(24) or channel(16) or channel(8) or channel(0)
        }

        /** The Alipay SDK's storage key (com.alipay.sdk.m.e0.c), for DeviceInfoStore. */
        @JvmStatic
        fun getKey(): String = com.alipay.sdk.m.e0.c.a()

        /** Encrypts value with key, as the Alipay SDK stores it. */
        @JvmStatic
        fun encrypt(key: String, value: String?): String? = com.alipay.sdk.m.e0.c.a(key, value)

        /** Decrypts what encrypt gave. */
        @JvmStatic
        fun decrypt(key: String, value: String?): String? = com.alipay.sdk.m.e0.c.b(key, value)

        /** True when the external storage is mounted, read-only too (the Alipay SDK's check). */
        @JvmStatic
        fun isExternalStorageAvailable(): Boolean = com.alipay.sdk.m.g0.c.a()
    }
}
