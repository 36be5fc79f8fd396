/*
 * Relays AdListener callbacks to a replaceable delegate and reports some of them to
 * AdEventDispatcher. Request and load events go to its optional listener, and click and show
 * events go to its INSTANCE. Close and fail events go only to the delegate.
 */
package app.adlistener

import app.ads.AdEventDispatcher
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * 广告监听的转发，展示事件只上报一次。
 */
class AdListenerRelay(
        listener: AdListener?,
        adConfig: CFAdConfig) : AdListener {

    /**
     * A public var, so the receiving listener can be swapped after construction while the show
     * flag is kept.
     */
    var delegate: AdListener? = listener

    private var notShowedYet = true

    override fun onAdRequest(adConfig: CFAdConfig) {
        delegate?.onAdRequest(adConfig)
        AdEventDispatcher.getListener()?.onAdRequest(adConfig)
    }

    override fun onAdLoaded(adConfig: CFAdConfig) {
        delegate?.onAdLoaded(adConfig)
        AdEventDispatcher.getListener()?.onAdLoaded(adConfig)
    }

    override fun onAdClick(adConfig: CFAdConfig) {
        delegate?.onAdClick(adConfig)
        AdEventDispatcher.INSTANCE.onAdClick(adConfig)
    }

    override fun onAdClose(config: CFAdConfig) {
        delegate?.onAdClose(config)
    }

    /**
     * The delegate hears every show, but the dispatcher hears only the first one for each relay
     * instance. For example, three calls give the delegate three events and the dispatcher one.
     */
    override fun onAdShow(adConfig: CFAdConfig) {
        delegate?.onAdShow(adConfig)
        if (notShowedYet) {
            AdEventDispatcher.INSTANCE.onAdShow(adConfig)
            notShowedYet = false
        }
    }

    override fun onAdFail(config: CFAdConfig?, code: Int) {
        delegate?.onAdFail(config, code)
    }

    override fun onAdClosed(config: CFAdConfig) {
        delegate?.onAdClosed(config)
    }
}
