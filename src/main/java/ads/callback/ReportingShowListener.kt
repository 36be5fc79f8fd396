/*
 * Forwards every ad event to an optional NoOpAdListener, and for revenue, onAdClosed, countdown
 * finish and click also sends an analytics event tagged with posId, optionName and the ad's type,
 * id and source. The listener is always called before the report, so it sees the event first, and
 * an exception thrown by the listener skips the report. Load, show, onAdClose, fail, show failure
 * and skip are only forwarded. With a null listener, reporting still happens.
 */
package ads.callback

import app.adlistener.AdListener
import app.adlistener.NoOpAdListener
import app.talrevia.stats.AnalyticsUtils
import com.cf.awevfx.model.constant.AdType
import com.cf.ixlador.adcore.data.CFAdConfig

class ReportingShowListener(val posId: String, val listener: NoOpAdListener?, val optionName: String) :
    AdListener {
    override fun onAdLoaded(adConfig: CFAdConfig) {
        listener?.onAdLoaded(adConfig)
    }

    override fun onAdShow(adConfig: CFAdConfig) { listener?.onAdShow(adConfig) }

    override fun onAdClose(adConfig: CFAdConfig) { listener?.onAdClose(adConfig) }

    override fun onAdFail(config: CFAdConfig?, code: Int) { listener?.onAdFail(config, code) }

    //播放失败
    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        listener?.onAdShowFailed(config, errorCode)
    }

    //收益上报
    override fun onAdRevenue(adConfig: CFAdConfig) {
        listener?.onAdRevenue(adConfig)
        // adResult 3 marks revenue; amount is the ad's ecpm converted to text with toString.
        AnalyticsUtils.reportAdEvent(
            adType = AdType.getAdTypeByStr(adConfig.adType),
            posIds = posId,
            adModelId = adConfig.adId,
            adSource = adConfig.adSource,
            adResult = 3,
            amount = adConfig.ecpm.toString(),
            optionName = optionName
        )
    }

    //广告关闭
    override fun onAdClosed(adConfig: CFAdConfig) {
        listener?.onAdClosed(adConfig)
        // adResult 6 is sent only from onAdClosed; the separate onAdClose above reports nothing.
        AnalyticsUtils.reportAdEvent(
            adType = AdType.getAdTypeByStr(adConfig.adType),
            posIds = posId,
            adModelId = adConfig.adId,
            adSource = adConfig.adSource,
            adResult = 6,
            optionName = optionName
        )
    }

    //倒数结束
    override fun onCountdownFinish(adConfig: CFAdConfig) {
        listener?.onCountdownFinish(adConfig)
        // adResult 4 marks countdown finish.
        AnalyticsUtils.reportAdEvent(
            adType = AdType.getAdTypeByStr(adConfig.adType),
            posIds = posId,
            adModelId = adConfig.adId,
            adSource = adConfig.adSource,
            adResult = 4,
            optionName = optionName
        )
    }

    //跳过
    override fun onAdSkip(adConfig: CFAdConfig) {
        listener?.onAdSkip(adConfig)
    }

    //点击
    override fun onAdClicked(adConfig: CFAdConfig) {
        listener?.onAdClicked(adConfig)
        // adResult 5 marks a click.
        AnalyticsUtils.reportAdEvent(
            adType = AdType.getAdTypeByStr(adConfig.adType),
            posIds = posId,
            adModelId = adConfig.adId,
            adSource = adConfig.adSource,
            adResult = 5,
            optionName = optionName
        )
    }
}
