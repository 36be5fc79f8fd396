/*
 * Carries the outcome of a share through ShareBottomDialog.shareToQZone, which builds the intent
 * and passes it here together with ShareHelper.checkShareTarget. When invoke gets true, the same
 * intent is started and a success toast follows. When it gets false, only a fail toast appears.
 * Each toast is styled when it has a view, and it is shown through EventReporter.mainHandler,
 * which is created lazily.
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

internal class Share2QQZoneResultHandler(private val context: Context, private val intent: Intent) :
        (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Starting the activity first means an exception here stops the success toast from
            // appearing.
            ContextCompat.startActivity(context, intent, null)
            val text = context.getString(R.string.share_success)
            val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
            val view = toast.view
            // With no view (Toast.view is null) the toast is shown unstyled.
            if (view != null) {
                ToastStyler.style(view, ToastStyleConfig(view.context))
            }
            // The main-thread handler is created lazily on first use
            if (EventReporter.mainHandler == null) {
                synchronized(EventReporter::class.java) {
                    // Checking null again inside the lock keeps a racing second thread from
                    // replacing a handler that was just created.
                    if (EventReporter.mainHandler == null) {
                        EventReporter.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            Looper.myLooper()
            Looper.getMainLooper()
            // show() is queued on the main looper, so the toast appears on the UI thread even when
            // invoke runs elsewhere.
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
