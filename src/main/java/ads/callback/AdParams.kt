/*
 * Holds an optional ad container and a pixel size, defaulting to null and zero.
 */
package ads.callback

import android.view.ViewGroup

data class AdParams(val adViewContainer: ViewGroup? = null, val widthPx: Int = 0, val heightPx: Int = 0) {

}
