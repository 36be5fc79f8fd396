/*
 * Loads and shows a popup ad for a scene and, once it shows, lays a text tip from CDN config over
 * the last activity on the stack. showAdWithCallback wraps the caller's callback in a
 * CompositeAdListener subclass, then in ReportingShowListener and PopupShowListener for the
 * AdWorker load. Each override first forwards the event to the wrapped listeners and then shows or
 * dismisses the tip. The TipDialog lives in the tipDialog field and is created and dismissed on
 * the main thread. showAd does nothing, so only the callback path displays an ad.
 */
package com.cf.awevfx.sdk.ad.strategy

import ads.callback.CompositeAdListener
import ads.callback.ReportingShowListener
import adsdk.AdWorker
import adsdk.PopupShowListener
import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import app.adlistener.NoOpAdListener
import com.ixlador.framework.utils.FrameworkActivityManager
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.cf.awevfx.model.constant.AppAdScene
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.ixlador.adcore.data.CFAdConfig
import dialog.TipDialog
import java.util.concurrent.TimeUnit

/**
 * 展示广告时弹出奖励提示的策略
 */
class AdWithRewardTipStrategy : AdStrategy {

    override fun showAd(scene: String, activity: Activity, adParams: Map<String, Any>?) {
        // 不做预拉取
    }

    override fun showAdWithCallback(
        scene: String, activity: Activity,
        adCallback: NoOpAdListener?, adParams: Map<String, Any>?
    ) {
        val posId = AppAdScene.getPosId(scene)

        // Forwarding runs before the tip work, so callers receive each event even when showing or
        // dismissing the tip fails.
        val listener = object : CompositeAdListener(adCallback) {
            override fun onAdClosed(adConfig: CFAdConfig) {
                listeners.forEach { it.onAdClosed(adConfig) }

                tryDismissTipDialog()
            }

            override fun onCountdownFinish(adConfig: CFAdConfig) {
                listeners.forEach { it.onCountdownFinish(adConfig) }

                tryDismissTipDialog()
            }

            override fun onAdShow(adConfig: CFAdConfig) {
                listeners.forEach { it.onAdShow(adConfig) }

                // Uses the rewardTipText of the first posidList entry whose posid matches this
                // scene. A null config, no match or null text gives an empty string, and then no
                // tip is shown.
                val rewardTip = CdnConfig.groMoreConfig?.posidList?.find { it.posid == AppAdScene.getPosId(scene) }?.rewardTipText ?: ""
                // 弹出失败时 1 秒后重试一次
                tryShowTipDialog(rewardTip) {
                    Runnable {
                        tryShowTipDialog(rewardTip, null)
                    }.also {
                        ThreadUtils.executor.schedule(it, 1000, TimeUnit.MILLISECONDS)
                    }
                }
            }
        }

        val optionName = adParams?.get("optionName") as? String ?: ""
        val listenerForLoadingWithProgress = ReportingShowListener(posId, listener, optionName)

        val loader = AdWorker(activity, posId, null)
        loader.loadAd(PopupShowListener(posId, loader, listenerForLoadingWithProgress))
    }

    /**
     * Holds the most recently created dialog, the only one tryDismissTipDialog can close.
     */
    var tipDialog: TipDialog? = null
    fun tryShowTipDialog(tips: String, onError: (() -> Unit)?) {
        // Empty text and an empty activity stack return without calling onError, so neither case
        // schedules a retry.
        if (tips.isEmpty()) return
        try {
            val adActivity = FrameworkActivityManager.activityStack.lastOrNull()
            if (adActivity == null) {
                return
            }
            // Failures inside this main-thread block are not caught by the surrounding try, so
            // the block catches them itself and also calls onError.
            ThreadUtils.ThreadHelper.runOnMainThread {
                try {
                    tipDialog = TipDialog(adActivity, tips)
                    tipDialog?.let {
                        // The 68 dp top offset is converted with system display metrics, so at
                        // density 3.0 the popup sits 204 px below the top.
                        it.popupWindow.showAtLocation(
                            it.binding.root, Gravity.TOP, 0,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, Resources.getSystem().displayMetrics).toInt()
                        )
                    }
                } catch (e: Exception) {
                    EasyLog.error("AdWithRewardTipStrategy", "tryShowTipDialog: error=$e", null)

                    onError?.invoke()
                }
            }
        } catch (e: Exception) {
            EasyLog.error("AdWithRewardTipStrategy", "tryShowTipDialog: error=$e", null)

            onError?.invoke()
        }
    }

    private fun tryDismissTipDialog() {
        // Does nothing if no tip was ever created, because tipDialog is still null.
        ThreadUtils.ThreadHelper.runOnMainThread { tipDialog?.popupWindow?.dismiss() }
    }
}
