/*
 * Forwards ad callbacks first to an optional delegate and then to the listener from
 * AdEventDispatcher, skipping either one when it is null. Load failures and show failures both
 * reach the global listener as onAdFail, tagged with the constructor's adConfig.
 */
package app.adlistener

import androidx.annotation.CallSuper
import app.ads.AdEventDispatcher
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * 广告事件的二次转发。
 */
class AdCallbackForwarder(
        private val delegate: AdEventCallback?,
        private val adConfig: CFAdConfig) : AdEventCallback {

    @CallSuper
    override fun onAdFail(code: Int, msg: String) {
        delegate?.onAdFail(code, msg)
        AdEventDispatcher.getListener()?.onAdFail(adConfig, code, msg)
    }

    @CallSuper
    override fun onAdLoaded(adConfig: CFAdConfig) {
        // The adConfig parameter shadows the constructor field, so both receivers get the config
        // passed in, not the stored one.
        delegate?.onAdLoaded(adConfig)
        AdEventDispatcher.getListener()?.onAdLoaded(adConfig)
    }

    @CallSuper
    override fun onAdLoadFailed(code: Int, msg: String) {
        delegate?.onAdLoadFailed(code, msg)
        // A load failure is reported globally through onAdFail, so global listeners do not tell it
        // apart from a show failure.
        AdEventDispatcher.getListener()?.onAdFail(adConfig, code, msg)
    }

    @CallSuper
    override fun onAdClosed() {
        delegate?.onAdClosed()
        AdEventDispatcher.getListener()?.onAdClosed(adConfig)
    }

    @CallSuper
    override fun onAdClose(adConfig: CFAdConfig) {
        delegate?.onAdClose(adConfig)
        AdEventDispatcher.getListener()?.onAdClose(adConfig)
    }
}
