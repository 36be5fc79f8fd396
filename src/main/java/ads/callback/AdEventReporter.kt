package ads.callback

import app.adlistener.AdEventCallback
import app.talrevia.stats.AnalyticsUtils
import com.cf.awevfx.model.constant.AdType
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Sends ad config and error events to analytics, tagged with this placement's posId and
 * optionName.
 */
class AdEventReporter(
    val posId: String,
    val optionName: String,
) : AdEventCallback {

    /**
     * Reported with adResult 2, the same code onAdLoadFailed uses; the two differ only by whether ad
     * fields or error fields are set.
     */
    override fun onAdLoaded(adConfig: CFAdConfig) {
        AnalyticsUtils.reportAdEvent(
            adType = AdType.getAdTypeByStr(adConfig.adType),
            posIds = posId,
            adModelId = adConfig.adId,
            adSource = adConfig.adSource,
            adResult = 2,
            optionName = optionName,
        )
    }

    override fun onAdShown() {
    }


    override fun onAdLoadFailed(code: Int, msg: String) {
        AnalyticsUtils.reportAdEvent(
            posIds = posId,
            adResult = 2,
            adErrorCode = code.toString(),
            adErrorMsg = msg,
            optionName = optionName
        )
    }
}
