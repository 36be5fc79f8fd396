/*
 * One output a log line is written to, given its priority, tag and text.
 */
package app.xlog

/**
 * A place log lines go to (logcat, the rolling file store). [mode] is an android.util.Log priority.
 */
interface LogSink {
    fun write(mode: Int, tag: String, msg: String)
}
