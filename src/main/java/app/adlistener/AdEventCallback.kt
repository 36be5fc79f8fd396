/*
 * AdResult calls onAdShown after the relay hears of a show, and onAdClose after the relay's two
 * close calls. The load callbacks serve loaders, which receive one of these callbacks in their
 * constructor.
 */
package app.adlistener

import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Callback for an ad's load and its reports. Every event has an empty default, so implementers
 * override only the ones they handle.
 */
interface AdEventCallback {
    fun onAdStartLoad() {}

    fun onAdLoaded(adConfig: CFAdConfig) {}

    fun onAdLoadFailed(code: Int, msg: String) {}

    fun onAdFail(code: Int, msg: String) {}

    fun onAdClose(adConfig: CFAdConfig) {}

    fun onAdClosed() {}

    fun onAdShown() {}
}
