/*
 * Holds the one view shared by all handle gestures; each new press overwrites it.
 */
package editor.touch

import android.view.View

/** The sticker view that the running handle gesture rotates; set when a handle is pressed. */
object TouchTarget {
    var current: View? = null
}
