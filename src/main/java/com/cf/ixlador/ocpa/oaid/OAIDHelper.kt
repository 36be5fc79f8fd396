/*
 * Hands an OAID to callers asynchronously through one process-wide instance, always posting the
 * result to the main thread. getOAIDASync first tries the wrapper's cache. On a miss, the first
 * call sets FETCHING, queues its callback and starts one wrapper fetch, and later calls only
 * queue. fetchOAIDCompleted then records success or failure, posts every queued callback and
 * empties the queue. The callback list and fetchState are guarded by the instance monitor through
 * @Synchronized.
 */
package com.cf.ixlador.ocpa.oaid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class OAIDHelper private constructor() {
    private val Tag: String = "OCPA"
    companion object {
        private const val KEY_OAID: String = "key_oaid"
        private const val FILENAME_CERT = "oaid.pem"

        @JvmStatic
        fun deliverOaid(callback: (String) -> Unit, oaid: String) {
            callback(oaid)
        }

        @Volatile
        private var instance: OAIDHelper? = null

        @Synchronized
        fun getInstance(): OAIDHelper {
            if (instance == null) {
                synchronized(OAIDHelper::class.java) {
                    if (instance == null) {
                        instance = OAIDHelper()
                    }
                }
            }
            // Non-null here because any null was replaced under the class lock just above.
            return instance!!
        }
    }

    private val oaidWrapper: OAIDWrapper = OAIDWrapper()
    private val callbackList: ArrayList<(String) -> Unit> = ArrayList()
    /**
     * Nothing in this class resets it to UNKNOWN, so after FETCH_FAILED every later cache miss
     * gets an empty string without a new fetch.
     */
    private var fetchState: FetchState = FetchState.UNKNOWN
    /**
     * Created on first use and bound to the main looper, so callbacks run on the UI thread
     * whichever thread finished the fetch.
     */
    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    enum class FetchState {
        UNKNOWN,
        FETCHING,
        FETCH_FAILED,
        FETCH_SUCCESS,
    }

    init {
        runCatching { System.loadLibrary("msaoaidsec") } // the SDK is served from Java where the native part is absent
    }

    @Synchronized fun getOAIDCache(context: Context): String = oaidWrapper.getOAIDCache(context)
    @Synchronized private fun addCallback(completed: ((String) -> Unit)) {
        callbackList.add(completed)
    }
    /**
     * Reached from the wrapper's completion lambda, so it may run on an SDK thread; an empty oaid
     * counts as failure.
     */
    @Synchronized private fun fetchOAIDCompleted(oaid: String) {
        fetchState = if (oaid.isNotEmpty()) FetchState.FETCH_SUCCESS else FetchState.FETCH_FAILED
        for (callback in callbackList) doCallback(oaid, callback)
        // Clearing stops a callback from being posted twice if another fetch completes later.
        callbackList.clear()
    }

    private fun doCallback(oaid: String, callback: (String) -> Unit) {
        uiHandler.post(Runnable { callback(oaid) })
    }

    @SuppressLint("LongLogTag")
    @Synchronized
    fun getOAIDASync(context: Context, completed: ((String) -> Unit)) {
        // A cached id wins regardless of fetchState.
        val oaid: String = getOAIDCache(context)
        if (oaid.isNotEmpty()) {
            doCallback(oaid, completed)
            return
        }
        when (fetchState) {
            FetchState.UNKNOWN -> {
                fetchState = FetchState.FETCHING
                // Queued before the fetch starts because the wrapper can complete synchronously on
                // this thread; the reentrant monitor lets fetchOAIDCompleted run inside this call
                // and still find the callback.
                addCallback(completed)
                oaidWrapper.getOAIDAsync(context) { oaid: String -> fetchOAIDCompleted(oaid) }
            }
            FetchState.FETCHING -> {
                Log.e(Tag, "oaid is fetching!")
                addCallback(completed)
            }
            FetchState.FETCH_FAILED -> {
                Log.e(Tag, "oaid is fetch failed!")
                doCallback("", completed)
            }
            else -> {
                doCallback("", completed)
            }
        }
    }
}
