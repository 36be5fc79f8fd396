/*
 * Configures the store once and passes log lines straight through to it.
 */
package com.cf.xlogstore

/**
 * Front of the native rolling log store: opens it with an [XLogConfig] and writes lines to it.
 */
object KsSysLog {

    /**
     * Opens the store in the config's directory; [onOpened], if given, learns whether it opened.
     */
    @JvmStatic
    fun initLog(config: XLogConfig, onOpened: ((Boolean) -> Unit)?) {
        // Sizes below XLogConfig.MIN_FILE_BYTES are raised to that minimum.
        val bytes = maxOf(config.maxFileBytes, XLogConfig.MIN_FILE_BYTES)
        // With cyclic writing off, Int.MAX_VALUE is passed as the file count.
        val count = if (config.enableCycleWrite) config.maxFileCount else Int.MAX_VALUE
        val opened = XLogStore.open(bytes, count, config.logStoreFileDirectoryPath)
        // A null callback drops the result.
        onOpened?.invoke(opened)
    }

    @JvmStatic
    fun writeLog(level: Int, tag: String, msg: String) = XLogStore.write(level, tag, msg)
}
