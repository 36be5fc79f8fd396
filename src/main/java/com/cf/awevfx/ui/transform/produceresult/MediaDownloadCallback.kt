/*
 * Wraps another DownloadListener so it still gets every download event, and adds side effects of
 * its own. A failure also shows a short styled toast, posted through a shared main-thread handler.
 * A success first asks the media scanner to index the saved file, and only then tells the
 * delegate. Progress is passed through unchanged, and a null delegate leaves only the side
 * effects.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixlador.download.DownloadListener
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.R
import java.io.File
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler

class MediaDownloadCallback(val delegate: DownloadListener?) : DownloadListener {

    override fun onError(filePath: String, errorMessage: String?) {
        delegate?.onError(filePath, errorMessage)

        val duration = Toast.LENGTH_SHORT

        // Toast creation is put in a Runnable so it runs on the main looper, whatever thread
        // onError arrives on.
        val showToast = Runnable {
        val toast: Toast = Toast.makeText(BaseApplication.context, R.string.download_fail, duration)
        val toastView = toast.view
        // The toast's view can be null, and then styling is skipped while the plain toast still
        // shows.
        if (toastView != null) {
                    val toastStyleConfig: ToastStyleConfig =
                        ToastStyleConfig(toastView.context)
                    ToastStyler.style(toastView, toastStyleConfig)
                }
        toast.show()
        }
        // Lazily create the shared main-thread handler
        if (AnalyticsUtils.mainHandler == null) {
            // The second null check inside the lock means two racing threads create only one
            // handler.
            synchronized(AnalyticsUtils::class.java) {
                if (AnalyticsUtils.mainHandler == null) {
                    AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                }
            }
        }
        Looper.myLooper()
        Looper.getMainLooper()
        AnalyticsUtils.mainHandler!!.post(showToast)
    }

    override fun onDownloadProgress(filePath: String, progress: Int) {
        delegate?.onDownloadProgress(filePath, progress)
    }

    override fun onSuccess(filePath: String, message: String?) {
        val context = BaseApplication.context
        // With no context or an empty path the scan is skipped, but the delegate is still told of
        // the success.
        if (context != null && filePath.isNotEmpty()) {
            val file = File(filePath)
            if (file.exists()) {
                val contentUri = Uri.fromFile(file)
                // The scan request uses a file Uri for a file known to exist.
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                )
            }
        }
        delegate?.onSuccess(filePath, message)
    }
}
