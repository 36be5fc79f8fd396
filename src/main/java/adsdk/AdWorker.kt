/*
 * Loads one ad position on the main thread. It resolves the position's config and a matching
 * loader factory from the registry, builds a presenter and starts loading. The show listeners
 * later read the stored presenter and config to display the loaded ad.
 */
package adsdk

import ad.loader.BaseAdLoader
import listener.AdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.adlistener.AdEventCallback
import app.state.AppState
import com.cf.ixlador.adcore.data.CFAdConfig
import registry.AdLoaderRegistry
import report.AdEventReporter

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
    val handler = Handler(Looper.getMainLooper())

    fun loadAd(adLoadListener: AdEventCallback) {
        handler.post {
            // 在主线程中加载广告
            val config = AdLoaderRegistry.provider?.getAdConfig(adPosId)
            val factory = config?.let { AdLoaderRegistry.loaders[it.adSource] }
            // A missing config, or no factory for its adSource, ends the attempt with code 10101
            // before onAdStartLoad is sent.
            if (config == null || factory == null) {
                adLoadListener.onAdLoadFailed(10101, "no ad config for posId $adPosId")
                return@post
            }
            adConfig = config
            val source = AppState.getInstance().sources[config.adSource] as? AdEventReporter
            presenter = factory.createAd(activity, config, source, adLoadListener, manager).also {
                adLoadListener.onAdStartLoad()
                it.load()
            }
        }
    }
}
