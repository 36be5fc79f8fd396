/*
 * An extension so any Context can show a short toast from a string resource id.
 */
package util

import android.content.Context
import android.widget.Toast

/** A short toast of the given text. */
fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
