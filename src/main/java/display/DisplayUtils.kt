/*
 * Converts pixels to dp, rounding to nearest; for example, 45 px at density 2.0 gives 23.
 */
package display

import android.content.Context

/**
 * Converts screen sizes by the display density of the given context.
 */
object DisplayUtils {
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
