package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ViewHelper {

    /** The activity a view's context belongs to, unwrapping context wrappers; null if none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
