/*
 * A Kotlin facade over native logging functions. The init block loads the syslog native library
 * the first time the object is accessed, so the library is loaded before any external function
 * runs.
 */
package com.cf.xlogstore

import kotlin.jvm.JvmStatic

object XLogStore {
    init {
        System.loadLibrary("syslog")
    }

    /**
     * Severity values range from 0 for verbose to 4 for error.
     */
    const val kLevelVerbose = 0
    const val kLevelDebug = 1
    const val kLevelInfo = 2
    const val kLevelWarn = 3
    const val kLevelError = 4

    @JvmStatic
    external fun open(maxFileBytes: Long, maxFileCount: Int, storePath: String): Boolean

    @JvmStatic
    external fun write(level: Int, tag: String, message: String)

    @JvmStatic
    external fun flush()

    @JvmStatic
    external fun close()

    @JvmStatic
    external fun getLogFilePathArray(workDir: String, deleteAfter: Int): Array<Any>
}
