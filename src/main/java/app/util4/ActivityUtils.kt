/*
 * Extension helpers that check whether an activity is still usable and find the FragmentActivity
 * behind a context.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Activity?.isActivityAlive(): Boolean {
    // A null receiver returns false, because a null safe call compared with false is not equal.
    return this?.isDestroyed == false && this?.isFinishing == false
}

fun Context.getActivity(): FragmentActivity? {
    when (this) {
        is FragmentActivity -> return this
        is ContextWrapper -> return this.baseContext.getActivity()
    }
    return null
}
