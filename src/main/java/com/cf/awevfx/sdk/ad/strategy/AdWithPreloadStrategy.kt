/*
 * Decides for each scene whether to show an ad now, only preload one, or report failure. It looks
 * up the position id with AppAdScene and checks AdCacheProvider for a cached ad. doShowAd and
 * preloadAd follow the same split on ad type: types 1 and 6 load a popup ad with no options, and
 * type 3 loads an embedded ad sized from an AdParams taken from the map. Both methods read the
 * "optionName" and "adParams" keys of that map. The caller's callback is wrapped in
 * BusinessAdShowListener, whose lambda calls preloadAd again for scenes that need preloading.
 */
package com.cf.awevfx.sdk.ad.strategy

import ads.callback.AdEventReporter
import ads.callback.AdParams
import ads.callback.BusinessAdShowListener
import ads.callback.ReportingShowListener
import adsdk.AdWorker
import adsdk.EmbedShowListener
import adsdk.PopupPreloadListener
import adsdk.EmbedPreloadListener
import adsdk.PopupShowListener
import listener.AdListener
import android.app.Activity
import app.util.AdCacheProvider
import app.adlistener.NoOpAdListener
import com.ixlador.log.EasyLog
import com.cf.awevfx.model.constant.AppAdScene
import display.DisplayUtils

/**
 * 预拉取策略：有缓存或强制展示时展示广告，否则触发预拉取
 */
class AdWithPreloadStrategy : AdStrategy {

    /**
     * showAd never displays anything and has no callback; it only starts a preload, whatever the
     * cache state.
     */
    override fun showAd(scene: String, activity: Activity, adParams: Map<String, Any>?) {
        preloadAd(scene, activity, adParams)
    }

    /**
     * Checks run in order: a cached ad wins over force-show, and force-show wins over preload. If
     * none of the three apply, nothing is shown and adCallback gets -9801.
     */
    override fun showAdWithCallback(
        scene: String, activity: Activity,
        adCallback: NoOpAdListener?, adParams: Map<String, Any>?
    ) {
        val posId = AppAdScene.getPosId(scene)
        if (AdCacheProvider.getInstance().existAdCache(posId)) {
            EasyLog.debug("AdConsumeStrategy", "有广告缓存，展示广告: scene=$scene")
            doShowAd(scene, activity, adCallback, adParams)
        } else if (AppAdScene.isForceShow(scene)) {
            EasyLog.debug("AdConsumeStrategy", "实时加载展示广告: scene=$scene")
            doShowAd(scene, activity, adCallback, adParams)
        } else if (AppAdScene.needPreload(scene)) {
            EasyLog.debug("AdConsumeStrategy", "不存在广告缓存，且不强制展示广告，触发预拉取: scene=$scene")
            preloadAd(scene, activity, adParams)

            // 未展示广告，回调错误码 -9801
            adCallback?.onAdShowFailed(null, -9801)
        } else {
            adCallback?.onAdShowFailed(null, -9801)
        }
    }

    /**
     * Loads an ad for later use without displaying it; failures surface only through the preload
     * listeners, and any ad type other than 1, 3 or 6 loads nothing.
     */
    fun preloadAd(scene: String, activity: Activity, adParams: Map<String, Any>?) {
        val posId = AppAdScene.getPosId(scene)
        // A missing or non-String "optionName" becomes an empty string before it is passed to
        // AdEventReporter.
        val optionName = adParams?.get("optionName") as? String ?: ""
        // 类型 1、6 直接加载；类型 3 需要宽高
        val adType = AppAdScene.getAdType(scene)
        if (adType == 1) {
            // This local adParams is an AdEventReporter and shadows the map parameter of the same
            // name.
            val adParams = AdEventReporter(
                posId, optionName
            )
            AdWorker(activity, posId, null).loadAd(PopupPreloadListener(posId, adParams))
        } else if (adType == 3) {
            // When the "adParams" entry is missing or is not an AdParams, the type 3 preload is
            // skipped silently, since this path has no callback to report to.
            val _adParams = adParams?.get("adParams") as? AdParams

            if (_adParams != null) {
                val adParams = AdEventReporter(
                    posId, optionName
                )

                val adOption = AdListener(null)
                // The width and height from AdParams are converted with DisplayUtils.pxToDp before
                // being passed to the loader.
                adOption.setWidthDp(DisplayUtils.pxToDp(activity, _adParams.widthPx))
                adOption.setHeightDp(DisplayUtils.pxToDp(activity, _adParams.heightPx))

                val loader = AdWorker(activity, posId, adOption)

                loader.loadAd(EmbedPreloadListener(posId, adParams))
            }
        } else if (adType == 6) {
            val adParams = AdEventReporter(
                posId, optionName
            )
            AdWorker(activity, posId, null).loadAd(PopupPreloadListener(posId, adParams))
        }
    }

    fun doShowAd(
        scene: String,
        activity: Activity,
        adCallback: NoOpAdListener?,
        extra: Map<String, Any>?
    ) {
        val posId = AppAdScene.getPosId(scene)
        val params = extra?.get("adParams") as? AdParams
        val optionName = extra?.get("optionName") as? String ?: ""
        // When BusinessAdShowListener invokes this lambda, it preloads the same scene with the
        // same extra map so a later showAdWithCallback can find a cached ad.
        val adShowListener = BusinessAdShowListener(adCallback) {
            if (AppAdScene.needPreload(scene)) {
                preloadAd(scene, activity, extra)
            }
        }

        // 类型 1、6 直接展示；类型 3 需要容器及宽高
        val adType = AppAdScene.getAdType(scene)
        if (adType == 1) {
            val listenerForLoading = ReportingShowListener(posId, adShowListener, optionName)

            val loader = AdWorker(activity, posId, null)

            // The same AdWorker that starts the load is also handed to PopupShowListener, so the
            // listener works with the instance doing the load.
            loader.loadAd(PopupShowListener(posId, loader, listenerForLoading))
        } else if (adType == 3) {
            if (params != null) {
                // Type 3 needs a container: a null adViewContainer throws here, while missing
                // AdParams fails the show with -9801.
                val adViewContainer = params.adViewContainer!!
                val listenerWithProgress = ReportingShowListener(posId, adShowListener, optionName)

				// Clears whatever the container held before, so the new embedded ad is the only
				// view in it.
				adViewContainer.removeAllViews()
                val adOption = AdListener(null)
                adOption.setAdViewContainer(adViewContainer)
                adOption.setWidthDp(DisplayUtils.pxToDp(activity, params.widthPx))
                adOption.setHeightDp(DisplayUtils.pxToDp(activity, params.heightPx))

                val loader = AdWorker(activity, posId, adOption)

                loader.loadAd(EmbedShowListener(posId, loader, listenerWithProgress))
            } else {
                adCallback?.onAdShowFailed(null, -9801)
            }
        } else if (adType == 6) {
            val listenerForLoading = ReportingShowListener(posId, adShowListener, optionName)

            val loader = AdWorker(activity, posId, null)
            loader.loadAd(PopupShowListener(posId, loader, listenerForLoading))
        } else {
            // An unknown ad type uses the same -9801 code as missing AdParams, so the callback
            // cannot tell the two apart.
            adCallback?.onAdShowFailed(null, -9801)
        }
    }
}
