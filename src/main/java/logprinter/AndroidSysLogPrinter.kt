/*
 * Passes mode straight to Log.println as the priority, so callers must use Log's level constants;
 * write never reads context or exportPath.
 */
package logprinter

import android.content.Context
import android.util.Log
import app.xlog.LogSink

/**
 * Writes each log line to logcat (android.util.Log). [exportPath] is where a copy of the system
 * log would be exported.
 */
class AndroidSysLogPrinter(val context: Context, val exportPath: String) : LogSink {
    override fun write(mode: Int, tag: String, msg: String) {
        Log.println(mode, tag, msg)
    }
}
