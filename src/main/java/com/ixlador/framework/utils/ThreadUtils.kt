/*
 * Holds a shared scheduled thread pool and helpers that run code on the main thread, either later
 * through a main-looper Handler or at once when already on it.
 */
package com.ixlador.framework.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Desc    : 关于线程操作的工具类
 */
class ThreadUtils {
    companion object ThreadHelper {
        /**
         * Core pool size is the processor count plus one, for example 9 on 8 processors.
         */
        var executor = ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors() + 1)
        var mainThread: Thread = Looper.getMainLooper().thread
        var mainHandler = Handler(Looper.getMainLooper())

        /**
         * 在[mainHandler]的主线路上延迟执行
         * @param action 运行操作
         */
        @JvmStatic
        fun postDelayed(delay: Long, action: () -> Unit) {
            try {
                // Only errors from posting are caught here; the action itself runs later on the
                // main thread, outside this try.
                ThreadUtils.mainHandler.postDelayed({ action() }, delay)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 在主线程上运行
         * Run if in the main thread, otherwise post
         * @param action 执行的操作。
         */
        @JvmStatic
        fun runOnMainThread(action: () -> Unit) {
            // Off the main thread the action is queued and runs later; on it, the action runs
            // before this call returns.
            if (Thread.currentThread() != ThreadUtils.mainThread) ThreadUtils.mainHandler.post {
                action()
            }
            else action()
        }
    }
}
