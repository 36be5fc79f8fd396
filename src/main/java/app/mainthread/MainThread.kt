/*
 * Runs actions on the Android main thread through a Handler bound to the main Looper. Both are
 * resolved once, when the object is first used.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

internal object MainThread {

    object Dispatcher {

        @JvmStatic
        fun runOnMainThread(action: () -> Unit) {
            // From a background thread the action is posted and runs later, so the caller does not
            // wait for it. On the main thread it runs at once, before the call returns.
            if (Thread.currentThread() != mainThread) {
                handler.post(action)
            } else {
                action.invoke()
            }
        }
    }

    private val executorService: ScheduledExecutorService
    private val mainThread: Thread
    private val handler: Handler

    init {
        // One thread more than the core count, so four processors give a core pool of five.
        val corePoolSize = Runtime.getRuntime().availableProcessors() + 1
        executorService = ScheduledThreadPoolExecutor(corePoolSize)

        val mainLooper = Looper.getMainLooper()
        mainThread = mainLooper.thread
        handler = Handler(mainLooper)
    }
}
