/*
 * Subclasses implement load() and report through loadSuccess, loadFail or loadTimeout, which pass
 * results to an AdCallbackForwarder built in init from the given callback and config. On success
 * each ad is wrapped as an AdResult and appended to the cache pool list under config.posId. showAd
 * then asks AdCacheProvider for cached results under that posId and loads and shows the first
 * ready one. runOnMainThread lets subclasses run work on the main looper.
 */
package ad.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.AdCacheProvider
import app.util.StringUtils
import com.cf.ixlador.adcore.data.CFAdConfig
import listener.AdListener
import app.adlistener.AdCallbackForwarder
import app.adlistener.AdListenerRelay
import app.adlistener.AdEventCallback
import adresult.AdResult
import report.AdEventReporter

abstract class BaseAdLoader(
    @JvmField var activity: Activity,
    @JvmField var config: CFAdConfig,
    reporter: AdEventReporter?,
    adEventCallback: AdEventCallback?,
    listener: AdListener?,
) {
    var adRequest: AdCallbackForwarder

    @JvmField
    var context: Context = activity.application

    /**
     * Bound to the main looper, so runOnMainThread can post work to it from other threads.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var listener: AdListener? = null

    var reporter: AdEventReporter?

    @JvmField
    var adId:String

    init {
        adRequest = AdCallbackForwarder(adEventCallback, config)
        this.listener = listener
        this.reporter = reporter
        this.adId = config.adId
        config.adType
    }

    abstract fun load()

    /**
     * Caches the loaded ad (each one when a list is given) under this config's posId, then tells
     * the request that it loaded.
     */
    fun loadSuccess(ad: Any?) {
        // A list [a, null, b] becomes [a, b]; a single null gives an empty list, so nothing is
        // cached but onAdLoaded still fires.
        val ads = if (ad is List<*>) ad.filterNotNull() else listOfNotNull(ad)
        insertIntoCache(ads.map { AdResult(it, config, reporter) })
        adRequest.onAdLoaded(config)
    }

    fun loadFail(code: Int, message: String) {
        adRequest.onAdLoadFailed(code, message)
    }

    fun loadTimeout() {
        adRequest.onAdLoadFailed(LOAD_TIMEOUT, "load timeout")
    }

    /**
     * Shows the oldest ready ad cached for the config's posId, in the container of the load
     * options for ads shown in place; with none ready the listener gets a failed show.
     */
    fun showAd(adConfig: CFAdConfig?, showListener: app.adlistener.AdListener?) {
        // With a null adConfig the loader's own config picks the posId, though the failure
        // callback still receives the null.
        val posId = (adConfig ?: config).posId
        var result: AdResult? = AdCacheProvider.getInstance().takeAdCache(posId)
        // Each result taken that isn't ready is passed over and not put back here.
        while (result != null && !result.isReady) {
            result = AdCacheProvider.getInstance().takeAdCache(posId)
        }
        if (result == null) {
            showListener?.onAdShowFailed(adConfig, NO_AD_TO_SHOW)
            return
        }
        // The container comes from the listener given at construction, not from showListener.
        result.container = listener?.adViewContainer
        val relay = AdListenerRelay(showListener, result.config)
        // load runs before show so the result already holds the forwarder and relay when it shows.
        result.load(activity, adRequest, relay)
        result.show(activity)
    }

    companion object {
        const val LOAD_TIMEOUT = 10002
        const val NO_AD_TO_SHOW = 10102
    }

    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs at once; otherwise it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun insertIntoCache(adResults: List<AdResult>) {
        val posId = config.posId
        @Suppress("UNCHECKED_CAST")
        val pool = AdCacheProvider.getInstance().delegate as MutableMap<String, MutableList<AdResult>>
        // Creates the list the first time a posId is seen, so the addAll below always finds one.
        if (!pool.containsKey(posId)) {
            pool[posId] = ArrayList()
        }
        // New results are appended, so earlier cached ads stay ahead of them.
        pool[posId]?.addAll(adResults)
        val builder = StringUtils.joinThree("[insertAdCaches]  posId=", posId, ", ad cache count: ")
        val list = pool[posId]
        // Logs the total for posId after the insert: 2 cached plus 3 new logs 5.
        Log.d("CFNormalAdCachePool", builder.append(list?.size).toString())
    }
}
