/*
 * Wraps a preload callback for a popup ad position: every load event is logged under the
 * CFAdWrapper tag with the position id, then passed on unchanged; a null listener leaves only the
 * logs.
 */
package adsdk

import android.util.Log
import app.adlistener.AdEventCallback
import com.cf.ixlador.adcore.data.CFAdConfig

class PopupPreloadListener(val adPosId: String?, val listener: AdEventCallback?) : AdEventCallback {
    override fun onAdLoadFailed(code: Int, msg: String) {
        Log.d("CFAdWrapper", "preloadPopupAd: onAdLoadFailed adPosId=($adPosId) err=$code $msg")
        listener?.onAdLoadFailed(code, msg)
    }

    override fun onAdStartLoad() {
        Log.d("CFAdWrapper", "preloadPopupAd: onAdStartLoad adPosId=($adPosId)")
        listener?.onAdStartLoad()
    }

    override fun onAdLoaded( adConfig: CFAdConfig) {
        Log.d("CFAdWrapper", "preloadPopupAd: onAdLoaded adPosId=($adPosId)")
        listener?.onAdLoaded(adConfig)
    }
}
