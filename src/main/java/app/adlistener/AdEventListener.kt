/*
 * Unlike in AdListener, every method here is abstract, so an implementer must handle all seven
 * events. The failure event's code and message are both nullable.
 */
package app.adlistener

import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * The app-wide ad event listener (AdEventDispatcher.listener): every ad's request, load, show,
 * click, close and failure.
 */
interface AdEventListener {
    fun onAdRequest(adConfig: CFAdConfig)

    fun onAdLoaded(adConfig: CFAdConfig)

    fun onAdClick(adConfig: CFAdConfig)

    fun onAdShow(adConfig: CFAdConfig)

    fun onAdClose(adConfig: CFAdConfig)

    fun onAdClosed(adConfig: CFAdConfig)

    fun onAdFail(adConfig: CFAdConfig, errorCode: Int?, errorMessage: String?)
}
