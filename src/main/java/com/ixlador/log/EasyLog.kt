/*
 * Process-wide logger. init registers two sinks, a level interceptor, two object formatters, a
 * crash handler and a foreground/background flush observer. init must run first, because logging,
 * flushing and sharing throw IllegalStateException until it has. Each println passes through the
 * interceptors, may have a formatted value appended, and then goes to every sink in registration
 * order. The file sink is looked up by its tag and backs both flush and the merged export that
 * shareLogByIntent hands to a chooser.
 */
package com.ixlador.log

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixlador.log.formatter.CollectionFormatter
import com.ixlador.log.formatter.ObjectFormatter
import com.ixlador.log.formatter.ThrowableFormatter
import com.cf.xlogstore.XLogStore
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loginterceptor.LogInterceptor
import loginterceptor.LogLevelInterceptor
import logprinter.AndroidSysLogPrinter
import app.xlog.LogSink
import app.xlog.XLogWriter

/**
 * 日志输出核心类
 */
object EasyLog {
    /**
     * Returns the object itself, which gives callers an instance-style handle.
     */
    val instance: EasyLog get() = this

    /**
     * 初始化成功标记
     */
    private val initialized = AtomicBoolean(false)

    /**
     * 挂载到进程生命周期上的协程作用域
     */
    private val globalScope: Lazy<LifecycleCoroutineScope> = lazy {
        // The scope is resolved on the first share call, so share coroutines follow the process
        // lifecycle scope.
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * 日志拦截器
     */
    private val interceptors = mutableListOf<LogInterceptor>()

    /**
     * 日志输出实现
     */
    private val printers = linkedMapOf<String, LogSink>()

    /**
     * 对象类解析
     */
    private val formatters = mutableListOf<ObjectFormatter>()

    /**
     * log.d
     */
    internal fun debug(tag: String, msg: String, o: Any? = null) = println(Log.DEBUG, tag, msg, o)

    /**
     * log.i
     */
    internal fun info(tag: String, msg: String, o: Any? = null) = println(Log.INFO, tag, msg, o)

    /**
     * log.e
     */
    internal fun error(tag: String, msg: String, o: Any? = null) = println(Log.ERROR, tag, msg, o)

    /**
     * log.w
     */
    internal fun warn(tag: String, msg: String, o: Any? = null) = println(Log.WARN, tag, msg, o)

    /**
     * 将日志写入到文件中
     */
    fun flush() {
        checkInitialized()
        // Only the file sink needs flushing. Without an XLogWriter under its preset tag, flush
        // does nothing after the init check.
        if (getKsSysLogPrinter() != null) {
            XLogStore.flush()
        }
    }

    /**
     * 分享日志
     */
    fun shareLogByIntent(context: Context) {
        // The work runs on the IO dispatcher because the export reads and writes files. The init
        // check here throws inside the coroutine, not to the caller.
        globalScope.value.launch(Dispatchers.IO) {
            checkInitialized()
            // 将缓存的日志文件合并导出到一个文件中
            val targetPath = run {
                // Without the file sink there is nothing to export, so the share is abandoned.
                val printer = getKsSysLogPrinter() ?: return@run null
                val oldFile = File(printer.exportPath)
                // The earlier export is deleted first because every cached file is copied into
                // this same target in turn.
                if (oldFile.exists()) {
                    oldFile.delete()
                }
                val exportFile = File(printer.exportPath)
                // Lists the cached log files under the store's tmp subdirectory. A null result
                // skips the loop, and only an export file that already exists is shared.
                val pathArray = XLogStore.getLogFilePathArray(printer.storeDir + "/tmp", 0)
                if (pathArray != null) {
                    for (item in pathArray) {
                        // Any entry that is not a String aborts the whole export.
                        val path = item as? String ?: return@run null
                        FileInputStream(path).use { printer.copyStreamToFile(it, exportFile) }
                    }
                }
                try {
                    if (exportFile.exists()) {
                        return@run printer.exportPath
                    }
                } catch (e: Exception) {
                }
                null
            }
            // A null path becomes an empty path, which never exists, so the launch ends without
            // sharing.
            val targetFile = File(targetPath ?: "")
            if (!targetFile.exists()) {
                return@launch
            }

            try {
                val authority = context.packageName + ".log.fileprovider"
                val intent = Intent(Intent.ACTION_SEND)
                // From API 24, file URIs passed to other apps fail, so the log FileProvider
                // supplies a content URI with a read grant instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val uri = FileProvider.getUriForFile(context, authority, targetFile)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(targetFile))
                }
                intent.type = "text/plain"
                context.startActivity(Intent.createChooser(intent, "分享日志"))
            } catch (e: Exception) {
                // The tag comes from the class of the third stack frame, trimmed to its simple
                // name. For example, com.example.Foo$bar$1 becomes Foo, and a missing frame gives
                // MissTag.
                val parentWholeClassName = Throwable().stackTrace.getOrNull(2)?.className
                val parentClassSimpleName = parentWholeClassName
                    ?.substringAfterLast('.')
                    ?.substringBefore('$') ?: "MissTag"
                error(parentClassSimpleName, "shareLogByIntent Exception: $e", null)
            }
        }
    }

    /**
     * 添加输出实现日志
     */
    fun addPrinter(tag: String, printer: LogSink) {
        // The first sink registered under a tag wins, and later ones with that tag are ignored.
        // This also works before init, so a sink added earlier under a preset tag displaces the
        // preset sink.
        if (printers.containsKey(tag)) {
            return
        }
        printers.put(tag, printer)
    }

    /**
     * 添加对象类输出解析
     */
    fun addFormatter(formatter: ObjectFormatter) {
        // Equal formatters are skipped. Order matters because println uses the first formatter
        // that accepts a value.
        if (formatters.contains(formatter)) {
            return
        }
        formatters.add(formatter)
    }

    /**
     * 初始化日志系统
     *
     * @param context 上下文
     * @param showVerboseLog 是否显示冗长的日志
     */
    fun init(context: Context, showVerboseLog: Boolean) {
        // getAndSet lets only the first call proceed. The flag is set before setup so that the
        // check in disableLog passes.
        if (initialized.getAndSet(true)) {
            return
        }
        val ksSysLogDir = "${context.filesDir}/ksSysLog"
        val exportLogPath = "${context.cacheDir}/exportLog.txt"
        val exportSystemLogFilePath = "${context.cacheDir}/exportSystemLogFilePath.txt"

        /// android系统默认的日志输出系统
        val androidSysLogPrinter = AndroidSysLogPrinter(context, exportSystemLogFilePath)
        addPrinter("preSetAndroidPrinter", androidSysLogPrinter)

        /// ks启用的日志输出的系统
        val ksSysLogPrinter = XLogWriter(ksSysLogDir, exportLogPath)
        addPrinter("preSetKsSysLogPrinter", ksSysLogPrinter)

        /// 日志级别拦截器
        val interceptor = LogLevelInterceptor()
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }

        /// 对日志对象解析
        addFormatter(ThrowableFormatter())
        /// 对集合进行格式化
        addFormatter(CollectionFormatter())

        /// 初始化异常捕获日志
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Chains to the previous default handler so that the existing crash behaviour still runs
        // after logging.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))

        /// 如果应用回到前台或者退到后台则写到文件中
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Flushes buffered file logs whenever the app moves between foreground and background.
            override fun onStart(owner: LifecycleOwner) = flush()
            override fun onStop(owner: LifecycleOwner) = flush()
        })

        /// 设定日志输出级别
        val logAtLevels = if (showVerboseLog) {
            listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR)
        } else {
            listOf(Log.WARN, Log.ERROR)
        }
        disableLog(logAtLevels)
    }

    /**
     * 屏蔽部分日志输出
     *
     * @param logAtLevels 允许输出的日志级别
     */
    private fun disableLog(logAtLevels: List<Int>) {
        checkInitialized()
        // Only the first LogLevelInterceptor is changed. If none is registered, the call does
        // nothing.
        interceptors.find { it is LogLevelInterceptor }?.let {
            (it as? LogLevelInterceptor)?.apply {
                this.enableLogLevels.clear()
                this.enableLogLevels.addAll(logAtLevels)
            }
        }
    }

    /**
     * 打印数据
     */
    fun println(level: Int, tag: String, msg: String, value: Any?) {
        checkInitialized()
        // An empty message is dropped even when a value is attached.
        if (msg.isEmpty()) return
        // Any interceptor that returns true drops the message before formatting.
        for (it in interceptors) {
            if (it.intercept(level, tag, msg)) {
                return
            }
        }
        var targetMsg = msg
        if (value != null && formatters.isNotEmpty()) {
            // Only the first formatter that accepts the value is used, and its output follows the
            // message on a new line.
            formatters.find { it.accepts(value) }?.let { af ->
                targetMsg += "\n" + af.format(value)
            }
        }
        // Every sink receives the same text in registration order, so the Android sink runs before
        // the file sink.
        printers.values.forEach {
            it.write(level, tag, targetMsg)
        }
    }

    /**
     * 检索"EasyLog"初始化状态，如果还没初始化抛出{@link IllegalStateException}异常
     */
    private fun checkInitialized() {
        // Only init sets the flag, and nothing clears it.
        if (!initialized.get()) {
            throw IllegalStateException("please call EasyLog.init() first!")
        }
    }

    /**
     * 获取外部写入文件的"[XLogWriter]"实现
     */
    private fun getKsSysLogPrinter(): XLogWriter? {
        // Returns null when the tag is missing or holds a sink that is not an XLogWriter.
        return (printers["preSetKsSysLogPrinter"] as? XLogWriter)
    }
}
