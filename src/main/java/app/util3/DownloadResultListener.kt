package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import app.ads.AdCallback
import app.editor.sticker.DrawingDelegate
import app.oaid.OAIDHelper
import app.util2.ChannelHelper
import app.util2.CoroutineBuildersKt
import com.ixlador.download.DownloadListener
import com.ixlador.log.EasyLog
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter

open class DownloadResultListener: DownloadListener, DrawingDelegate, AdCallback {

    companion object {
        var logDir = ""
        var logFileName = ""
        var logPrefix = ""

        @JvmStatic
        @Synchronized
        fun logException(e: Throwable?) {
            val info = mutableListOf<String>()
            // A null throwable still writes a line, with an empty entry after the prefix.
            info.add(if (e == null) "" else StringWriter().apply { e.printStackTrace(PrintWriter(this)) }.toString())
            writeLogs(info)
        }

        @JvmStatic
        @Synchronized
        fun writeLogs(info: List<String>) {
            // Without a file name or prefix, logging is unconfigured and the line is dropped.
            if (CoroutineBuildersKt.isNullOrEmpty(logFileName) || CoroutineBuildersKt.isNullOrEmpty(logPrefix))
                return

            val builder = StringBuffer()
            builder.append(logPrefix)
            for (msg in info)
                // Prefix "P" with ["a", "b"] gives "P, a, b\n".
                builder.append(", $msg")
            builder.append("\n")
            try {
                val dir = File(logDir)
                if (!dir.exists())
                    dir.mkdirs()

                val logFile = File(logDir, logFileName)

                if (!logFile.exists())
                    logFile.createNewFile()
                var len = logFile.length()
                // start the file over once it would grow past 50 KB
                val wr = if (builder.length + len <= 1024 * 50) {
                    FileWriter(logFile, true)
                } else {
                    FileWriter(logFile)
                }

                wr.write(builder.toString())
                wr.flush()
                wr.close()
            } catch (e: Exception) {
            }
        }

        /** A file of that name in the app's cache folder, for pictures made on the fly. */
        @JvmStatic
        fun createTempImagePath(context: Context, name: String): String =
            File(context.cacheDir, name).absolutePath

        /** A file of that name in the album folder (DCIM/<package>), the folder made if missing. */
        @JvmStatic
        fun getSaveFilePath(context: Context, name: String): String {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.packageName)
            if (!dir.exists()) dir.mkdirs()
            return File(dir, name).absolutePath
        }

        @JvmStatic
        fun buildDownloadPath(context: Context, url: String): String {
            val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
            val dir = "$base/" + context.packageName + "/"
            if (!TextUtils.isEmpty(dir)) {
                val path = File(dir)
                if (!path.exists())
                    // mkdir creates only the last level, so DCIM itself must already exist.
                    path.mkdir()
            }
            val uri = Uri.parse(url)
            // The extension is the text after the last dot of the URL path's last segment; a path ending ".mp4"
            // gives "<name>.mp4". A null path, or a last segment without a dot, leaves the name ending in a dot.
            return "$base/" + context.packageName + "/" + "${ChannelHelper.urlToFileName(url)}.${uri.path?.substringAfterLast('/')?.substringAfterLast('.', "") ?: ""}"
        }
    }

    /** A finished download; filePath is where the file was saved. */
    override fun onSuccess(filePath: String, message: String?) {
    }

    override fun onError(filePath: String, errorMessage: String?) {
    }

    override fun getOaid(ctx: Context?): String? {
        // the id provider is only usable once both it and its class were loaded
        return if (OAIDHelper.idProviderClass != null && OAIDHelper.idProvider != null) {
            var oaid: String? = null
            val method = OAIDHelper.getOaidMethod
            val provider = OAIDHelper.idProvider
            if (provider != null && method != null) {
                // Failures of the reflective call, including a non-String result, are logged and
                // yield null.
                try {
                    val result = method.invoke(provider, ctx)
                    if (result != null)
                        oaid = result as String
                } catch (e: Exception) {
                    Log.e("IdentifierManager", "invoke exception!", e)
                }
            }
            oaid
        } else {
            null
        }
    }

    override fun onCancel(task: Int) {

    }

    override fun onComplete(task: Int) {
        EasyLog.debug("", task.toString())
    }

    override fun onDownloadProgress(filePath: String, task: Int) {
    }

    override fun onFrame(task: Int, frame: Bitmap?) {
    }

    override fun onProgress(task: Int) {
        EasyLog.debug("", task.toString())
    }

    override fun onStepDone(task: Int, step: Int) {
        EasyLog.debug("", task.toString())
    }

    override fun onStepChanged(task: Int, step: Int) {
        EasyLog.debug("", task.toString())
    }
}
