/*
 * Singleton that builds an OCPAReport once, waits for an asynchronous OAID fetch before marking
 * itself ready, and then forwards ad events to that reporter. Init callbacks always reach the
 * caller on the main thread.
 */
package com.cf.ixlador.ocpa.ad

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cf.easypay.OCPAKeyBehaviour
import com.cf.easypay.OCPAReport
import com.cf.easypay.OCPAdPlatform
import com.cf.ixlador.ocpa.oaid.OAIDHelper

class AdOCPAPlugin {

    enum class PluginState {
        Unknown, InitStart, InitFinish
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AdOCPAPlugin? = null
            /**
             * Creates the instance on first read, so get() below always returns a non-null object.
             */
            private get() {
                if (field == null) {
                    field = AdOCPAPlugin()
                }
                return field
            }

        @Synchronized
        fun get(): AdOCPAPlugin {
            return instance!!
        }
    }

    private val Tag = "OCPA-AD"
    private var initState = PluginState.Unknown
    private var context: Context? = null
    private var ocpaReport: OCPAReport? = null
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun hasInit() = (PluginState.InitFinish == initState)
    private fun isStartingInit() = (PluginState.InitStart == initState)

    /**
     * Posting to the main looper runs the callback on the UI thread, whatever thread initialize or
     * the OAID callback ran on.
     */
    private fun notifyInitState(state: Int, callback: ((statusCode: Int) -> UInt)?) {
        uiHandler.post {
            callback?.invoke(state)
        }
    }

    @Synchronized
    fun initialize(ctx: Context, channelId: String, ocpaUrl: String,
                   ocpaClient: String,
                   callback: ((statusCode: Int) -> UInt)? = null) {
        if (hasInit()) {
            Log.w(Tag, "重复初始化！")
            notifyInitState(0, callback)
            return
        }
        // A call arriving while the OAID fetch is still pending gets -1 at once; only the first
        // caller's callback later receives 0.
        if (isStartingInit()) {
            notifyInitState(-1, callback)
            return
        }
        initState = PluginState.InitStart
        context = ctx
        ocpaReport = OCPAReport(ctx, ocpaUrl, channelId, ocpaClient)
        // 获取OAID
        OAIDHelper.getInstance().getOAIDASync(ctx) {
            // Readiness is set only when the OAID callback fires, so reportAd calls made before
            // that are logged and dropped.
            initState = PluginState.InitFinish
            notifyInitState(0, callback)
        }
    }

    @Synchronized
    fun reportAd(keyBehaviour: OCPAKeyBehaviour, adSource: OCPAdPlatform, adPrice: Float?, adParams: OCPAdParams? = null) {
        if (ocpaReport == null || !hasInit()) {
            Log.e(Tag, "模块未初始化！")
            return
        }
        Log.i(Tag, "reportAd keyBehaviour=$keyBehaviour, adSource=$adSource, adPrice=$adPrice")
        // A price of 1.5f is sent as "1.5"; null stays null.
        val reportParams = OCPAReport.ReportParams(adSource, adPrice?.toString(), null, adParams)
        ocpaReport?.report(keyBehaviour, reportParams) {
            if (it == 0) {
                Log.i(Tag, "reportAd keyBehaviour=$keyBehaviour success")
            }
            else {
                Log.e(Tag, "reportAd keyBehaviour=$keyBehaviour failed! errorCode=$it")
            }
        }
    }
}
