package adsdk

import ad.loader.BaseAdLoader
import admanager.AdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.adlistener.AdEventCallback
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * 广告加载器
 * */
class AdWorker(
    val activity: Activity,
    val adPosId: String,
    val manager: AdListener?
) {
    var presenter: BaseAdLoader? = null
    var adConfig: CFAdConfig? = null
    val tag = "CFAdWorker"
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * calls in.
     */
    val handler = Handler(Looper.getMainLooper())

    fun loadAd(adLoadListener: AdEventCallback) {
        handler.post {
            // 在主线程中加载广告
        }
    }
}
