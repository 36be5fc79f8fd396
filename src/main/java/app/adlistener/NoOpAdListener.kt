/*
 * Gives an empty body to each AdListener callback. The class is open, so a subclass can override
 * only the events it needs.
 */
package app.adlistener

import com.cf.ixlador.adcore.data.CFAdConfig

open class NoOpAdListener : AdListener {
    override fun onAdRequest(adConfig: CFAdConfig) {

    }

    override fun onAdLoaded(adConfig: CFAdConfig) {

    }

    override fun onAdClick(adConfig: CFAdConfig) {

    }

    override fun onAdClose(adConfig: CFAdConfig) {

    }

    override fun onAdShow(adConfig: CFAdConfig) {

    }

    override fun onAdFail(config: CFAdConfig?, code: Int) {

    }

    override fun onAdClosed(adConfig: CFAdConfig) {

    }
}
