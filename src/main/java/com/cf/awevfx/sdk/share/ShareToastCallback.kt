/*
 * Turns share outcomes into toasts. onSuccess and onFail each write a debug line under the tag
 * "share", build a toast from the matching string, style its view if present, and post show()
 * through EventReporter.mainHandler. That handler is created once, under a lock on EventReporter.
 * ShareClickListener makes a new instance for each tap and passes it to WXApi share calls.
 */
package com.cf.awevfx.sdk.share

import com.cf.awevfx.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.sdk.share.wxapi.share.ShareCallback
import report.EventReporter
import toast.ToastStyleConfig
import toast.ToastStyler

class ShareToastCallback(private val context: Context) : ShareCallback {

    override fun onSuccess() {
        Log.d("share", "share successfully")
        val text = context.getString(R.string.share_success)
        val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
        val view = toast.view
        if (view != null) {
            ToastStyler.style(view, ToastStyleConfig(view.context))
        }
        // The main-thread handler is created lazily on first use
        if (EventReporter.mainHandler == null) {
            synchronized(EventReporter::class.java) {
                // The repeated null check inside the lock means only one thread creates the shared
                // handler.
                if (EventReporter.mainHandler == null) {
                    EventReporter.mainHandler = Handler(Looper.getMainLooper())
                }
            }
        }
        Looper.myLooper()
        Looper.getMainLooper()
        // Whichever thread calls onSuccess, show() runs on the main looper's thread.
        EventReporter.mainHandler!!.post { toast.show() }
    }

    override fun onFail(errCode: Int, errMsg: String) {
        // Only errMsg reaches the log; errCode is ignored, and the user sees the same fail text
        // for every error.
        Log.d("share", "share failed, $errMsg")
        val text = context.getString(R.string.share_fail)
        val toast = Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT)
        val view = toast.view
        // When the toast has no view, styling is skipped and the default appearance is used.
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
