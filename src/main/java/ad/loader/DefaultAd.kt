/*
 * This is a fallback loader that never requests an ad. Its load runs loadFail inside
 * runOnMainThread with code 10003 and a message that carries the config's ad type.
 */
package ad.loader

import android.app.Activity
import app.adlistener.AdEventCallback
import com.cf.ixlador.adcore.data.CFAdConfig
import listener.AdListener
import report.AdEventReporter

/**
 * Loader for an ad type no loader handles: the load fails at once.
 */
class DefaultAd(
    activity: Activity,
    config: CFAdConfig,
    reporter: AdEventReporter?,
    callback: AdEventCallback?,
    listener: AdListener?,
) : BaseAdLoader(activity, config, reporter, callback, listener) {
    override fun load() {
        runOnMainThread { loadFail(UNSUPPORTED_TYPE, "unsupported ad type: ${config.adType}") }
    }

    companion object {
        /**
         * This is the error code loadFail reports for every config this loader gets, so callers
         * can recognise the case by its code.
         */
        const val UNSUPPORTED_TYPE = 10003
    }
}
