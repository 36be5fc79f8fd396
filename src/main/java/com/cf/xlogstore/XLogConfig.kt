/*
 * Mutable log-storage settings (directory, per-file size cap, file count, cycle-write flag), plus
 * a default directory inside the app's private files folder.
 */
package com.cf.xlogstore

import android.content.Context
import java.io.File

/**
 * 日志持久化配置
 */
class XLogConfig(directoryPath: String) {
    // 日志文件存放目录路径
    var logStoreFileDirectoryPath: String = directoryPath

    /**
     * The default is 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    var maxFileBytes: Long = 5L * 1024 * 1024

    var maxFileCount = 3

    var enableCycleWrite = true

    companion object {
        const val MIN_FILE_BYTES = 150L * 1024

        fun defaultDirectoryPath(ctx: Context): String {
            return File(ctx.filesDir, "ks_syslog_logs").absolutePath
        }
    }
}
