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
                val start = (startColor shr shift) and 0xff
                val end = (endColor shr shift) and 0xff
                return ((start + (end - start) * fraction).toInt() and 0xff) shl shift
            }
            return channel(24) or channel(16) or channel(8) or channel(0)
        }
    }
}
