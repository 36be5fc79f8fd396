/*
 * Finds the activity behind a context and tells whether that activity can still be used.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.util4.isActivityAlive

object ViewHelper {

    /** The activity a view's context belongs to, unwrapping context wrappers; null if none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        // Walks the wrapper chain: a ContextThemeWrapper around an Activity yields that Activity,
        // while the application context unwraps to a base that is not a wrapper and gives null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** True while the activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean = activity.isActivityAlive()
}
