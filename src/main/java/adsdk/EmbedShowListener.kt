/*
 * Turns load events into a show step for an embedded ad. A failed load is reported as show failure
 * 10001, dropping the loader's own code, and load start is only logged.
 */
package adsdk

import android.util.Log
import app.adlistener.AdEventCallback
import app.adlistener.AdListener
import com.cf.ixlador.adcore.data.CFAdConfig

class EmbedShowListener(val adPosId: String?, val worker: AdWorker?, val showListener: AdListener?) : AdEventCallback {

    override fun onAdLoadFailed(code: Int, msg: String) {
        Log.d("CFAdWrapper", "showEmbedAd: onAdLoadFailed adPosId=($adPosId) err=$code $msg")
        showListener?.onAdShowFailed(null, 10001)
    }

    override fun onAdStartLoad() {
        Log.d("CFAdWrapper", "showEmbedAd: onAdStartLoad adPosId=($adPosId)")
    }

    override fun onAdLoaded(adConfig: CFAdConfig) {
        Log.d("CFAdWrapper", "showEmbedAd: onAdLoaded adPosId=($adPosId)")
        // Shows through the worker's presenter and stored config, not the adConfig argument; a
        // null worker makes the !! throw.
        worker!!.handler.post {
            // 在主线程中显示广告
            worker.presenter?.showAd(worker.adConfig, showListener)
        }
    }
}
