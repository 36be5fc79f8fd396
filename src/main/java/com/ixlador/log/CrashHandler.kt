/*
 * Uncaught-exception handler that logs each crash through EasyLog, flushes it to file, and then
 * hands the crash on to the previous handler.
 */
package com.ixlador.log

/**
 * App 的未捕获异常在这里进行捕获，在写入到日志系统中
 */
internal class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        EasyLog.error("UncaughtExceptionLog", "FATAL EXCEPTION: ${t.name}\n", e)
        // The flush happens before delegating because the default handler normally ends the
        // process.
        EasyLog.flush()
        defaultHandler?.uncaughtException(t, e)
    }
}
