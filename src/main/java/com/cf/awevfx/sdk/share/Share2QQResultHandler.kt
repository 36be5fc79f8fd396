/*
 * Reacts to a yes/no outcome passed to invoke. On true, it starts the stored intent and then shows
 * a styled success toast. On false, it shows a styled fail toast and launches nothing. Both
 * branches take the text from the constructor's context, style the toast's view when one exists,
 * and post show() through the shared EventReporter.mainHandler, which is created the first time it
 * is needed.
 */
package com.cf.awevfx.sdk.share

import com.cf.awevfx.R
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ixlador.framework.base.BaseApplication
import report.EventReporter
import toast.ToastStyleConfig
import toast.ToastStyler

internal class Share2QQResultHandler(private val context: Context, private val intent: Intent) :
        (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // The launch runs before any toast work, so if starting the activity throws, this call
            // shows no toast.
            ContextCompat.startActivity(context, intent, null)
            val text = context.getString(R.string.share_success)
            val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
            val view = toast.view
            // Toast.view can be null; styling is then skipped and the toast keeps the platform
            // look.
            if (view != null) {
                ToastStyler.style(view, ToastStyleConfig(view.context))
            }
            // The main-thread handler is created lazily on first use
            if (EventReporter.mainHandler == null) {
                synchronized(EventReporter::class.java) {
                    // The second check under the lock means that if two threads both saw null,
                    // only the first to enter creates the handler.
                    if (EventReporter.mainHandler == null) {
                        EventReporter.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            Looper.myLooper()
            Looper.getMainLooper()
            // The handler is bound to the main looper, so show() runs on the main thread whichever
            // thread called invoke.
            EventReporter.mainHandler!!.post { toast.show() }
        } else {
            val text = context.getString(R.string.share_fail)
            val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
            val view = toast.view
            if (view != null) {
                ToastStyler.style(view, ToastStyleConfig(view.context))
            }
            if (EventReporter.mainHandler == null) {
                synchronized(EventReporter::class.java) {
                    if (EventReporter.mainHandler == null) {
                        EventReporter.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            Looper.myLooper()
            Looper.getMainLooper()
            EventReporter.mainHandler!!.post { toast.show() }
        }
    }
}
