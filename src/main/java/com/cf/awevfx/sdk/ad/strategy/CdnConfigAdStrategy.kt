/*
 * Decides whether an ad may be shown for a scene, using a remotely fetched per-scene ad config,
 * and passes approved requests to a preloading strategy. Both entry points go through
 * checkShowAdCondition. It first rejects a request when the scene has no config entry, when the
 * entry is globally disabled, or when the VIP/channel filter fires. It then runs a coroutine in
 * the process lifecycle scope that applies the tab rules and a minimum gap since the last
 * successful show. showAdWithCallback holds an AtomicBoolean from the check until the show
 * outcome, counts tab visits and records the show time that later gap checks read.
 */
package com.cf.awevfx.sdk.ad.strategy

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adlistener.NoOpAdListener
import ads.callback.BusinessAdShowListener
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.cf.awevfx.repository.remote.CdnConfig
import router.ColorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * 基于CDN广告配置进行广告展示
 */
class CdnConfigAdStrategy(
    private val tabProvider: (() -> String)? = null
) : AdStrategy {
    /**
     * Created on first use. It receives both preload and show requests, but only after the checks
     * pass.
     */
    private val showStrategy: AdStrategy by lazy { AdWithPreloadStrategy() }
    /**
     * The process-wide lifecycle scope, so the condition coroutine does not depend on the calling
     * Activity's lifecycle.
     */
    private val globalScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }
    /**
     * Set at the start of showAdWithCallback. It is cleared only when the check answers no or when
     * the show listener reports an outcome. While it stays set, every later show call is dropped.
     */
    private val showing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Epoch millis of the last successful show. Its starting value of 0 makes the first gap check
     * measure from the epoch, so the first gap check passes.
     */
    private var lastShowTime: Long = 0
    /**
     * Raised in realShow after every check made on one of the four ad tabs, whether or not the ad
     * then shows. tabConfigCheck reads this value plus one as the number of the current visit.
     */
    private var tabShowCount: Int = 0

    /**
     * Preload path: it has no in-flight guard and does no tab counting. It only forwards the
     * request when the check passes.
     */
    override fun showAd(scene: String, activity: Activity, extras: Map<String, Any?>?) {
        val ref = "[scene=$scene, activity=$activity, ref=$this]"
        EasyLog.instance.debug(TAG, "preload:  $ref")
        checkShowAdCondition(scene) {
            EasyLog.instance.debug(TAG, "preload: 是否可以预加载广告=$it")
            if (it) {
                showStrategy.showAd(scene, activity, extras)
            }
        }
    }

    override fun showAdWithCallback(scene: String, activity: Activity, listener: NoOpAdListener?, extras: Map<String, Any?>?) {
        val ref = "[scene=$scene, activity=$activity, ref=$this]"
        EasyLog.instance.debug(TAG, "showAd:  $ref")
        // getAndSet returns the earlier value. true means another call is still between its check
        // and its outcome, so this one returns without ever calling the listener.
        if (showing.getAndSet(true)) {
            EasyLog.instance.warn(TAG, "showAd: 已有正在处理的事务 $ref", null)
            return
        }

        // Reads the current tab again, so the count applies to whatever tab is visible once the
        // check has answered.
        fun tabCountIfCan() {
            val curTab = tabProvider?.invoke()
            if (curTab.isNullOrEmpty()) {
                return
            }
            if (arrayOf("home", "template", "transform", "creation").contains(curTab)) {
                tabShowCount++
                EasyLog.instance.debug(TAG, "tabCountIfCan: countIntoTab=${tabShowCount}")
            }
        }

        fun realShow(canShow: Boolean) {
            EasyLog.instance.debug(TAG, "showAd: 是否可以展示广告=$canShow")
            // Tab计数
            tabCountIfCan()
            // 可showAd，则交给展示策略处理，结束后释放事务标记
            if (canShow) {
                // The lambda receives the show outcome. Only a success updates lastShowTime, but
                // either outcome releases the flag.
                showStrategy.showAdWithCallback(
                    scene,
                    activity,
                    BusinessAdShowListener(listener) { showSuccess ->
                        if (showSuccess) {
                            lastShowTime = System.currentTimeMillis()
                            EasyLog.instance.debug(TAG, "showAd: 展示成功，记录时间 $ref")
                        }
                        showing.set(false)
                    },
                    extras
                )
            } else {
                showing.set(false)
            }
        }

        // The answer may come on a background thread, and the show touches the ad's views, so it
        // runs on the main thread.
        checkShowAdCondition(scene) {
            ThreadUtils.runOnMainThread { realShow(it) }
        }
    }

    /**
     * Early rejections call back at once on the caller's thread. The tab and gap checks call back
     * from a Default-dispatcher thread.
     */
    fun checkShowAdCondition(scene: String, callback: (Boolean) -> Unit) {
        val ref = "[scene=$scene]"
        EasyLog.instance.debug(TAG, "checkShowAdCondition: $ref")
        val adConfig = CdnConfig.remoteAdConfig
        val matched = adConfig?.configData?.find { it.scene == scene }
        if (matched == null) {
            EasyLog.instance.debug(TAG, "checkShowAdCondition: 无广告配置 $ref")
            callback(false)
            return
        }
        if (matched.globalDisable) {
            EasyLog.instance.debug(TAG, "checkShowAdCondition: 广告已被关闭 $ref")
            callback(false)
            return
        }

        // 用户是否vip
        fun checkVipWithMessage(): Boolean {
            // VIP status alone blocks the ad.
            val isVip = AccountManager.instance.vipStatus == 2
            if (isVip) {
                // Vip、关闭了广告功能 不展示
                return true
            } else {
                // For a non-VIP user this returns true when a type-1 filter exists, the installed
                // versionCode exceeds the filter's versionCode, and the channel is in the filter's
                // cn list. With no filter config, only the fixed channel string blocks.
                val channel = ChannelHelper.getChannel()
                var forceCloseAdsVipUser = false
                val filterConfig = CdnConfig.filterConfig
                if (filterConfig != null) {
                    val targetChannelFilter =
                        filterConfig.filterDatas.find { it.type == 1 }
                    if (targetChannelFilter != null) {
                        // 版本号判断
                        val versionCode = AppInfo.getVersionCode(BaseApplication.context)
                        if ((versionCode > targetChannelFilter.versionCode) && targetChannelFilter.cn.contains(
                                channel
                            )
                        ) {
                            // 当前包含在channel渠道号中要关闭广告；
                            forceCloseAdsVipUser = true
                        }
                    }
                } else {
                    // 没有云控，默认关闭vip用户广告的功能适配渠道
                    if (channel == "800026") {
                        // 当前包含在channel渠道号中要关闭广告；
                        forceCloseAdsVipUser = true
                    }
                }
                return forceCloseAdsVipUser
            }
        }

        // Vip、关闭了广告功能 不展示
        if (checkVipWithMessage()) {
            EasyLog.instance.debug(TAG, "checkShowAdCondition: 用户为vip或者关闭了vip功能 $ref")
            callback(false)
            return
        }

        globalScope.launch(Dispatchers.Default) {
            val adShowTabList = arrayOf("home", "template", "transform", "creation")
            val tabConfigCheck: () -> Boolean = {
                // 根据窗口Tab 当前Tab的总曝光次数
                val curTab = tabProvider?.invoke()
                if (curTab.isNullOrEmpty()) {
                    // When no tab can be read, the tab rules are skipped and only the gap check
                    // applies.
                    true
                } else {
                    if (adShowTabList.contains(curTab)) {
                        // Example: with tabShowCount 0 this is 1, which marks the first counted
                        // visit.
                        val countIntoTab = 1 + tabShowCount
                        // Compared with false, so a null switch counts as enabled.
                        if (curTab == "home" && matched.mainAdShowSwitch == false) {
                            // 主界面Tab的广告配置被关闭
                            EasyLog.instance.debug(TAG, "tabCheck: 主界面Tab广告配置被关闭")
                            false
                        } else if (ColorUtil.isFirstInstall) {
                            // 新用户按配置的规避次数判断
                            val mainAdAvoidNewUserTimes = matched.mainAdAvoidNewUserTimes
                            if (mainAdAvoidNewUserTimes == 0) {
                                EasyLog.instance.debug(TAG, "tabCheck: 新用户, 不规避")
                                true
                            } else if (mainAdAvoidNewUserTimes == 1) {
                                // 第一次在对应的Tab，不展示
                                val not1Tab = countIntoTab != 1
                                if (not1Tab) {
                                    not1Tab
                                } else {
                                    EasyLog.instance.debug(
                                        TAG,
                                        "tabCheck: 新用户, 规避首次"
                                    )
                                    false
                                }
                            } else {
                                // 未配置时默认规避一次
                                val reachCount = (matched.mainAdAvoidNewUserTimes ?: 1) + 1
                                if (countIntoTab >= reachCount) {
                                    true
                                } else {
                                    EasyLog.instance.debug(
                                        TAG,
                                        "tabCheck: 新用户, 在规避次数内 count=${countIntoTab}, reachCount=${reachCount}"
                                    )
                                    false
                                }
                            }
                        } else {
                            // 第一次在对应的Tab，不展示
                            if (countIntoTab != 1) {
                                true
                            } else {
                                EasyLog.instance.debug(TAG, "tabCheck: 非新用户, 规避首次")
                                false
                            }
                        }
                    } else {
                        // 当前Tab不在广告Tab列表中，不展示
                        false
                    }
                }
            }

            val tabCheckResult = tabConfigCheck()
            if (!tabCheckResult) {
                callback(false)
                return@launch
            }

            // 区分主界面Tab的间隔距离
            val tabAdInterval: Int = if (tabProvider?.invoke() == "home") {
                // 主界面Tab继续默认的是15s的广告间隔；
                matched.mainAdShowIntervalSecond ?: 15
            } else {
                // 非主界面；
                matched.adShowIntervalSecond
            }
            val curTime = System.currentTimeMillis()
            // abs keeps the gap positive even if the clock has moved back.
            val intervalMS = abs(curTime - lastShowTime)
            // Integer division truncates. Example: 15999 ms gives 15, and the strict > below then
            // needs at least 16000 ms against a 15-second limit.
            val intervalSec = intervalMS / TimeUnit.SECONDS.toMillis(1)
            if (intervalSec > tabAdInterval) {
                callback(true)
                return@launch
            }

            EasyLog.instance.warn(
                TAG,
                "checkShowAdCondition: 在间隔限制时间内 intervalSec="
                        + intervalSec
                        + ", limitInterval=" + tabAdInterval + " "
                        + ref,
                null
            )
            // lastShowTime is not touched here, so the same request passes once the gap has
            // elapsed.
            callback(false)
        }
    }


    companion object {
        private const val TAG = "CdnConfigStrategy"
    }
}
