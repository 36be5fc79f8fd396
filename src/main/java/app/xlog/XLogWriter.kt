/*
 * Feeds log lines into the KsSysLog store and can append a stream's bytes to a file. Building an
 * instance configures the store in storeDir, with at most two files of maxFileBytes each, so it
 * must exist before write is used.
 */
package app.xlog

import android.util.Log
import com.cf.xlogstore.KsSysLog
import com.cf.xlogstore.XLogConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class XLogWriter(
    val storeDir: String,
    val exportPath: String,
    maxFileBytes: Long = 1024 * 512 // 512KB
) : LogSink {

    init {
        val configer = XLogConfig(storeDir)
        configer.maxFileCount = 2
        configer.maxFileBytes = maxFileBytes
        KsSysLog.initLog(configer, null)
    }

    override fun write(mode: Int, tag: String, msg: String) {
        // map android.util.Log priorities to the store's levels
        val level = when (mode) {
            Log.VERBOSE -> 0
            Log.DEBUG -> 1
            Log.INFO -> 2
            // ERROR, ASSERT and any other priority map to level 4.
            Log.WARN -> 3
            else -> 4
        }
        KsSysLog.writeLog(level, tag, msg)
    }

    fun copyStreamToFile(inputStream: InputStream, fout: File): Boolean {
        var success = false
        try {
            if (!fout.exists()) {
                fout.createNewFile()
            }
            // Opens in append mode, so existing content is kept.
            val out = FileOutputStream(fout, true)
            out.use { target ->
                val buffer = ByteArray(8192)
                var size = 0
                // The loop copies until read returns zero or less. Any exception gives false, and
                // the input stream is closed in every case.
                while (inputStream.read(buffer).also { size = it } > 0) {
                    target.write(buffer, 0, size)
                    target.flush()
                }
            }
            success = true
        } catch (e: Exception) {
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
        }
        return success
    }
}
