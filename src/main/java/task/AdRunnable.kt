/*
 * A Runnable that picks one deferred action by taskType and casts target and argument per branch.
 * In the main path, type 2, it takes a ready ad for the worker's position from the shared
 * AdCacheProvider, attaches the presenter's request listener and the caller's listener, loads the
 * ad, and posts an ActionRunnable of type 3 to show it on the worker's activity. The other types
 * forward a load result or failure to a BaseAdLoader, or cache a newly loaded interstitial.
 */
package task

import app.util.AdCacheProvider
import app.adlistener.AdListener
import ad.loader.BaseAdLoader
import adresult.AdResult
import adsdk.AdWorker
import android.util.Log
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import gmresult.InterstitialFullAdResult
import java.util.Collections

class AdRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as Camera2CameraControl).addCaptureRequestOptions(CaptureRequestOptions.Builder().build())
                .addListener({ (argument as CallbackToFutureAdapter.Completer<Any?>).set(null) }, Runnable::run)
            // This branch ignores target and simply runs argument.
            1 -> (argument as Runnable).run()
            2 -> {
                val loadTask = target as AdWorker
                val listener = argument as AdListener?
                val adLoader = loadTask.presenter
                var cachedAd: AdResult? = null
                if (adLoader != null) {
                    // Skip cached ads that are no longer ready until one is usable or the cache is empty
                    while (true) {
                        // The shared cache is created on demand, so the instance is non-null
                        // before takeAdCache; the presenter-less branch repeats this for the same
                        // reason.
                        if (AdCacheProvider.instance == null) {
                            AdCacheProvider.instance = AdCacheProvider(0)
                        }
                        cachedAd = AdCacheProvider.instance!!.takeAdCache(adLoader.config.getPosId())
                        if (cachedAd == null) break
                        if (cachedAd.isReady) break
                    }
                } else {
                    if (AdCacheProvider.instance == null) {
                        AdCacheProvider.instance = AdCacheProvider(0)
                    }
                    // Without a presenter there is a single lookup by the worker's adPosId, with
                    // no retry past an unready ad.
                    cachedAd = AdCacheProvider.instance!!.takeAdCache(loadTask.adPosId)
                }
                // The isReady check is repeated because the presenter-less lookup can return an ad
                // that is not ready.
                if (cachedAd != null && cachedAd.isReady) {
                    Log.i(loadTask.tag, "获取到广告，开始加载")
                    val activity = loadTask.activity
                    val eventListener = loadTask.presenter?.adRequest
                    cachedAd.adEventListener = eventListener
                    val relay = cachedAd.relay
                    // The caller's listener becomes the relay's delegate, so the ad's relayed
                    // callbacks reach whoever asked for the show.
                    relay.delegate = listener
                    cachedAd.load(activity, eventListener, relay)
                    // Showing is queued as an ActionRunnable of type 3, which calls show(activity)
                    // on this ad when it runs.
                    cachedAd.post(ActionRunnable(cachedAd, activity, 3))
                } else {
                    Log.e(loadTask.tag, "没有可以展示的广告！")
                    // When listener is null, a missing ad is only logged.
                    listener?.onAdShowFailed(loadTask.adConfig, 10102)
                }
            }
            3 -> {
                val wrapper = target as BaseAdLoader
                val message = argument as String
                wrapper.loadFail(10001, message)
            }
            4 -> {
                val callback = target as BaseAdLoader
                val result = argument
                callback.loadSuccess(result)
            }
            5 -> {
                val listener = target as BaseAdLoader
                val errorData = argument as AdError
                listener.loadFail(10001, errorData.message)
            }
            else -> {
                val listener = target as BaseAdLoader
                val ad = argument as GMInterstitialFullAd
                val holder = listener
                val config = holder.config
                val reporter = holder.reporter
                holder.insertIntoCache(Collections.singletonList(InterstitialFullAdResult(ad, config, reporter)))
                holder.adRequest.onAdLoaded(holder.config)
            }
        }
    }
}
