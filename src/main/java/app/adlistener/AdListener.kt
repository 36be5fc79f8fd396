/*
 * AdResult reaches these methods through the relay's delegate for revenue, verified rewards and
 * show failures.
 */
package app.adlistener

import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Listener for one ad's show: request, load, show, click, close and failure. Every event has an
 * empty default, so implementers override only the ones they handle.
 */
interface AdListener {
    fun onAdRequest(adConfig: CFAdConfig) {}

    fun onAdLoaded(adConfig: CFAdConfig) {}

    /** A click, as the relay passes it on; listeners that take it as onAdClicked get it there. */
    fun onAdClick(adConfig: CFAdConfig) = onAdClicked(adConfig)

    fun onAdClicked(adConfig: CFAdConfig) {}

    fun onAdShow(adConfig: CFAdConfig) {}

    /**
     * AdResult sends code 10001 here when a splash or native ad has no container.
     */
    fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {}

    /**
     * This is called only after a show for which the SDK gave ecpm info, with the price and
     * platform already in the config.
     */
    fun onAdRevenue(adConfig: CFAdConfig) {}

    fun onAdClose(adConfig: CFAdConfig) {}

    fun onAdClosed(adConfig: CFAdConfig) {}

    fun onAdFail(config: CFAdConfig?, code: Int) {}

    fun onCountdownFinish(adConfig: CFAdConfig) {}

    fun onAdSkip(adConfig: CFAdConfig) {}
}
