package ad.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.AdCacheProvider
import app.util.StringUtils
import com.cf.ixlador.adcore.data.CFAdConfig
import ad.listener.AdListener
import app.adlistener.AdCallbackForwarder
import app.adlistener.AdEventCallback
import ad.result.AdResult
import ad.report.AdEventReporter

/**
 * Base for ad loaders: holds the config, reporter and listener, and gives subclasses main-thread
 * dispatch and shared cache insertion.
 */
abstract class BaseAdLoader(
    var activity: Activity,
    var config: CFAdConfig,
    reporter: AdEventReporter,
    adEventCallback: AdEventCallback?,
    listener: AdListener?,
) {
    var adRequest: AdCallbackForwarder

    var context: Context = activity.application

    val mainHandler = Handler(Looper.getMainLooper())

    var listener: AdListener? = null

    var reporter:AdEventReporter

    var adId:String

    init {
        val allAds: ArrayList<AdResult<Any>> = ArrayList()
        adRequest = AdCallbackForwarder(adEventCallback, config)
        this.listener = listener
        this.reporter = reporter
        this.adId = config.adId
        config.adType
    }

    abstract fun load()

    /**
     * Runs inline when already on the main looper, otherwise posts to it, so callers may invoke
     * this from any thread.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Appends results to the shared pool under this config's posId, creating the list on first
     * use; an empty input adds nothing but still logs the count.
     */
    fun insertIntoCache(adResults: List<AdResult<*>>) {
        val posId = config.posId
        val pool = AdCacheProvider.getInstance().getDelegate()
        if (!pool.containsKey(posId)) {
            pool[posId] = ArrayList()
        }
        pool[posId]?.addAll(adResults)
        val builder = StringUtils.joinThree("[insertAdCaches]  posId=", posId, ", ad cache count: ")
        val list = pool[posId]
        Log.d("CFNormalAdCachePool", builder.append(list?.size).toString())
    }
}
