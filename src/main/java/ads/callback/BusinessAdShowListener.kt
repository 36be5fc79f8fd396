/*
 * Turns close, countdown finish and skip into callback(true) and show failure into
 * callback(false), then forwards each of these four events to the optional wrapped listener; every
 * other event keeps the no-op behaviour.
 */
package ads.callback

import app.adlistener.AdListener
import app.adlistener.NoOpAdListener
import com.ixlador.log.EasyLog
import com.cf.ixlador.adcore.data.CFAdConfig

open class BusinessAdShowListener(val listener: AdListener?, val callback: ((Boolean) -> Unit)?) :
    NoOpAdListener() {
    override fun onAdClosed(adConfig: CFAdConfig) {
        EasyLog.debug("BusinessAdShowListener", "ref=${this} onAdClosed")
        // Each of these events calls the callback again, so an ad that reaches both countdown
        // finish and close yields two true calls.
        callback?.invoke(true)
        listener?.onAdClosed(adConfig)
    }

    override fun onCountdownFinish(adConfig: CFAdConfig) {
        EasyLog.debug("BusinessAdShowListener", "ref=${this} onCountdownFinish")
        callback?.invoke(true)
        listener?.onCountdownFinish(adConfig)
    }

    override fun onAdSkip(adConfig: CFAdConfig) {
        EasyLog.debug("BusinessAdShowListener", "ref=${this} onAdSkip")
        callback?.invoke(true)
        listener?.onAdSkip(adConfig)
    }

    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        EasyLog.debug("BusinessAdShowListener", "ref=${this} onAdShowFailed")
        callback?.invoke(false)
        listener?.onAdShowFailed(config, errorCode)
    }

}
