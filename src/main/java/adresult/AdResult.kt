/*
 * The class wraps one SDK ad object with its config and chooses its behaviour by the ad's runtime
 * class. Splash, reward, interstitial-full, full-video and native ads each get their own listener
 * in load and their own call in show. Both paths share the relay and container fields, so load
 * must run before show, and splash and native ads also need the container set first. The shared
 * onShow and onClose lambdas turn every SDK's callbacks into the same sequence of relay and
 * event-listener calls.
 */
package adresult

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import app.adlistener.AdEventCallback
import app.adlistener.AdListenerRelay
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.cf.ixlador.adcore.CFAdPlatform
import com.cf.ixlador.adcore.data.CFAdConfig
import report.AdEventReporter

/**
 * One loaded ad waiting in the cache (AdCacheProvider) under its posId. load() binds the ad's
 * callbacks to the relay before show(); an ad is shown once and is valid for VALID_MS after it
 * loaded. On its show the config takes the price and network the SDK gives for it, and the
 * revenue is reported.
 */
open class AdResult(val ad: Any, val config: CFAdConfig, val reporter: AdEventReporter?) {
    /**
     * The load time is taken from the monotonic clock at construction, so validity counts from
     * when this wrapper was made and ignores wall-clock changes. For example, an ad made at
     * 1,000,000 ms stays valid until just before 2,800,000 ms.
     */
    private val loadedAt = SystemClock.elapsedRealtime()
    /**
     * This main-looper handler is used only by post, so callers can queue work onto the main
     * thread through this object.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The flag is set at the start of show and never cleared here, so isReady stays false after
     * any call to show.
     */
    private var shown = false

    var adEventListener: AdEventCallback? = null
    /**
     * This default relay is built with a null first argument. load replaces it, and show uses
     * whichever relay is current.
     */
    var relay: AdListenerRelay = AdListenerRelay(null, config)
    var container: ViewGroup? = null

    val isReady: Boolean
        get() = !shown && isValid()

    /**
     * The time elapsed since construction must be strictly below VALID_MS, so at exactly 1,800,000
     * ms the ad already counts as invalid.
     */
    fun isValid(): Boolean = SystemClock.elapsedRealtime() - loadedAt < VALID_MS

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * load binds listeners only and does not request or show anything. Calling it again replaces
     * the stored listener and relay and sets a new SDK listener, whose lambdas capture the new
     * relay and event listener.
     */
    fun load(activity: Activity, eventListener: AdEventCallback?, relay: AdListenerRelay) {
        this.adEventListener = eventListener
        this.relay = relay
        // Price and platform are written into the config before the relay's onAdShow, so later
        // calls see them. Revenue is reported only when the ad is a GMBaseAd and gives showEcpm.
        val onShow: () -> Unit = {
            val ecpm = (ad as? GMBaseAd)?.showEcpm
            ecpm?.let {
                // A missing or non-numeric preEcpm string is stored as a price of 0.
                config.setEcpm(it.preEcpm?.toFloatOrNull() ?: 0f)
                // The SDK's network name is turned into a platform by platformOf, and any name
                // that platformOf does not list becomes UNKNOWN.
                config.adPlatform = platformOf(it.adNetworkPlatformName)
            }
            relay.onAdShow(config)
            if (ecpm != null) relay.delegate?.onAdRevenue(config)
            eventListener?.onAdShown()
        }
        // A close runs the relay's onAdClose, then its onAdClosed, then the event listener's
        // onAdClose, in that order for every ad kind that reports a close.
        val onClose: () -> Unit = {
            relay.onAdClose(config)
            relay.onAdClosed(config)
            eventListener?.onAdClose(config)
        }
        // An ad of any other class gets no listener, so none of its events reach the relay or the
        // event listener.
        when (ad) {
            is GMSplashAd -> ad.setAdSplashListener(object : GMSplashAdListener {
                override fun onAdShow() = onShow()
                // Among the listeners set here, only the splash listener passes clicks on to the
                // relay.
                override fun onAdClicked() = relay.onAdClick(config)
                override fun onAdDismiss() = onClose()
            })
            is GMRewardAd -> ad.setRewardAdListener(object : GMRewardedAdListener {
                override fun onRewardedAdShow() = onShow()
                // A verified reward goes straight to the relay's delegate as onCountdownFinish,
                // without passing through the relay itself.
                override fun onRewardVerify(rewardItem: RewardItem) { relay.delegate?.onCountdownFinish(config) }
                override fun onRewardedAdClosed() = onClose()
            })
            is GMInterstitialFullAd -> ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                override fun onInterstitialFullShow() = onShow()
                override fun onInterstitialFullClosed() = onClose()
            })
            is GMFullVideoAd -> ad.setFullVideoAdListener(object : GMFullVideoAdListener {
                override fun onFullVideoAdShow() = onShow()
                override fun onFullVideoAdClosed() = onClose()
            })
            is GMNativeAd -> ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onRenderSuccess(width: Float, height: Float) {
                    // The rendered view is added to whatever container is set when rendering
                    // finishes, and nothing is added if the container is null.
                    container?.addView(ad.expressView)
                }

                override fun onAdShow() = onShow()
            })
        }
    }

    /**
     * Splash and native ads go into the container set by the loader; the others open their own
     * screen from the activity.
     */
    fun show(activity: Activity) {
        // The ad is marked as shown before the SDK call, so isReady is false even when the show
        // below reports a failure.
        shown = true
        // A splash ad without a container, or a native ad without one, gets onAdShowFailed with
        // code 10001 on the relay's delegate. A native ad is only rendered here, and its view is
        // added by onRenderSuccess from load.
        when (ad) {
            is GMSplashAd -> container?.let { ad.showAd(it) } ?: relay.delegate?.onAdShowFailed(config, 10001)
            is GMRewardAd -> ad.showRewardAd(activity)
            is GMInterstitialFullAd -> ad.showAd(activity)
            is GMFullVideoAd -> ad.showFullAd(activity)
            is GMNativeAd -> if (container != null) ad.render() else relay.delegate?.onAdShowFailed(config, 10001)
        }
    }

    companion object {
        /**
         * This is thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        const val VALID_MS = 30 * 60 * 1000L

        /** The platform of the network GroMore names for a shown ad (GMAdEcpmInfo). */
        fun platformOf(network: String?): CFAdPlatform = when (network) {
            "pangle" -> CFAdPlatform.CSJ
            "gdt" -> CFAdPlatform.GDT
            "ks" -> CFAdPlatform.KS
            "baidu" -> CFAdPlatform.BAIDU
            else -> CFAdPlatform.UNKNOWN
        }
    }
}
