/*
 * Downloads a result file as a function object that runs once storage permission is granted, with
 * the activity's loading dialog shown while it works. On success it hides the dialog, asks the
 * media scanner to index the file if it exists, and passes the path to finishCb. On error it only
 * hides the dialog, so finishCb does not run.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.content.Intent
import android.net.Uri
import com.ixlador.download.ResourceDownloader
import app.util3.DownloadResultListener
import java.io.File

internal class SaveToAlbumTask(
    private val activity: TransformResultActivity,
    private val fileUrl: String,
    private val finishCb: (path: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.show()
        val callback = object : DownloadResultListener() {
            override fun onError(filePath: String, s1: String?) {
                activity.loadingDialog.hide()
            }

            override fun onSuccess(filePath: String, status: String?) {
                if (filePath.isNotEmpty()) {
                    val file = File(filePath)
                    if (file.exists()) {
                        val contentUri = Uri.fromFile(file)
                        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri))
                    }
                }
                activity.loadingDialog.hide()
                finishCb(filePath)
            }
        }
        // A blank URL skips the download and goes straight to onSuccess with an empty path, so
        // nothing is scanned, the dialog is hidden and finishCb still runs with that empty path.
        if (fileUrl.isBlank()) {
            callback.onSuccess("", "url is empty")
        } else {
            val downloader = ResourceDownloader()
            downloader.download(activity, fileUrl, MediaDownloadCallback(callback))
        }
    }
}
