/*
 * Applies the result of ShareBottomDialog.shareToWeibo, which pairs this handler with its intent
 * in ShareHelper.checkShareTarget. A true outcome starts that intent and then shows the success
 * text. A false outcome shows only the fail text. In both cases the toast view is styled when
 * present, and show() is posted through EventReporter.mainHandler, which is built on first demand.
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

internal class Share2WeiboResultHandler(private val context: Context, private val intent: Intent) :
        (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // The activity starts before the toast is built; if this throws, no success toast is
            // posted.
            ContextCompat.startActivity(context, intent, null)
            val text = context.getString(R.string.share_success)
            val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
            val view = toast.view
            // A null view skips ToastStyler, and the toast still shows with default styling.
            if (view != null) {
                ToastStyler.style(view, ToastStyleConfig(view.context))
            }
            // The main-thread handler is created lazily on first use
            if (EventReporter.mainHandler == null) {
                synchronized(EventReporter::class.java) {
                    // Re-checking after taking the lock ensures that concurrent first callers end
                    // up sharing one handler.
                    if (EventReporter.mainHandler == null) {
                        EventReporter.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            Looper.myLooper()
            Looper.getMainLooper()
            // Posting to the main-looper handler moves show() onto the main thread.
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
