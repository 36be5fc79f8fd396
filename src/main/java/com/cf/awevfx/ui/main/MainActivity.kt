/*
 * Builds a tabbed screen from five TabBean entries in the binding's tab host, shows or hides the
 * transform and template tab indicators according to checkVideoTransformEnabled, and re-applies
 * that when a "refresh_remote_config" event arrives. currentTabId is shared with
 * MainTabChangeListener and read live by the lazily built CdnConfigAdStrategy, which is asked for
 * a "tab" ad on create, on every resume and on each real tab switch. Only a back press that
 * backPressGuard reports as triggered sends the app to the background and finishes its activities.
 * A warm-launch listener is registered in onCreate and removed in onDestroy, and onResume
 * refreshes VIP info after an hour away.
 */
package com.cf.awevfx.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import app.binding.TabHostBinding
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.AppStateUtils
import com.ixlador.framework.utils.ContinuousClickChecker
import com.ixlador.framework.utils.FrameworkActivityManager
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.cf.awevfx.R
import com.cf.awevfx.model.main.TabBean
import com.cf.awevfx.repository.eventbus.AweEventBus
import com.cf.awevfx.sdk.ad.strategy.AdStrategy
import com.cf.awevfx.sdk.ad.strategy.CdnConfigAdStrategy
import com.cf.awevfx.sdk.share.wxapi.WXRegister
import com.cf.awevfx.ui.creation.CreationHomeFragment
import com.cf.awevfx.ui.home.HomeFragment
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.splash.WarmLaunchAdActivity
import com.cf.awevfx.ui.transform.TransformHomeFragment
import com.cf.awevfx.widget.TabIndicatorLayout
import app.util2.CoroutineBuildersKt
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<TabHostBinding>() {

    /**
     * Kept so their visibility can be switched after setup; they stay null until the matching tab
     * is built in onCreate.
     */
    private var transformTabLayout: TabIndicatorLayout? = null
    private var templateTabLayout: TabIndicatorLayout? = null

    private val viewModel: MainViewModel by viewModels()

    override fun isGestureEnabled(): Boolean {
        return false
    }

    private val backPressGuard = ContinuousClickChecker(2, 1500)

    override fun getBindingInflater(): (LayoutInflater) -> TabHostBinding =
        TabHostBinding::inflate

    // 当前选中的Tab ID
    var currentTabId: String = "home"

    /**
     * The bound property reference makes the strategy read currentTabId at each use, so it sees
     * the tab selected at that moment, not the one at creation.
     */
    val adStrategy: AdStrategy by lazy { CdnConfigAdStrategy(this::currentTabId) }

    override fun onBackPressed() {
        // Until backPressGuard reports the sequence as triggered, a press only shows a styled exit
        // hint on the main thread.
        if (!backPressGuard.isTriggered()) {
            val toast = Toast.makeText(BaseApplication.context, "再按一次退出", Toast.LENGTH_SHORT)
            toast.view?.let { ToastStyler.style(it, ToastStyleConfig(it.context)) }
            val showToast = Runnable { toast.show() }
            // 懒加载主线程 Handler，在主线程显示 Toast
            if (AnalyticsUtils.mainHandler == null) {
                // The second null check inside the lock keeps two threads from each creating a
                // Handler.
                synchronized(AnalyticsUtils::class.java) {
                    if (AnalyticsUtils.mainHandler == null) {
                        AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            AnalyticsUtils.mainHandler!!.post(showToast)
        } else {
            // Sends the task back first, then finishes every still-live activity in the framework
            // stack 300 ms later on the executor thread.
            moveTaskToBack(false)
            ThreadUtils.executor.schedule(Runnable {
                for (activity in FrameworkActivityManager.activityStack) {
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }, 300, TimeUnit.MILLISECONDS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabs = listOf(
            TabBean("home", getString(R.string.page_home), R.drawable.select_tab_home_ic, HomeFragment::class),
            TabBean("transform", getString(R.string.page_transform), R.drawable.select_tab_transform_ic, TransformHomeFragment::class),
            TabBean("template", getString(R.string.page_template), R.drawable.select_tab_template_ic, TransformHomeFragment::class),
            TabBean("creation", getString(R.string.page_creation), R.drawable.select_tab_creation_ic, CreationHomeFragment::class),
            TabBean("mine", getString(R.string.page_mine), R.drawable.select_tab_mine_ic, MineFragment::class)
        )

        val tabHost = viewBinding.fragmentTabHost
        tabHost.setup(this, supportFragmentManager, viewBinding.tabContent.getId())

        for (tabBean in tabs) {
            val indicator = TabIndicatorLayout(this)
            indicator.viewBinding.previewImage.setImageResource(tabBean.iconResId)
            indicator.viewBinding.nameText.setText(tabBean.label)

            // Only these two tab ids get their indicator saved for later visibility changes.
            if (tabBean.tabId == "transform")
                transformTabLayout = indicator
            if (tabBean.tabId == "template")
                templateTabLayout = indicator

            val tabSpec = tabHost.newTabSpec(tabBean.tabId)
            tabSpec.setIndicator(indicator)
            tabHost.addTab(tabSpec, tabBean.fragmentClass.java, null)
            // Runs on every pass of the loop; once a saved indicator exists, its visibility is set
            // from the current flag.
            transformTabLayout?.setVisibility(if (CoroutineBuildersKt.checkVideoTransformEnabled()) View.VISIBLE else View.GONE)
            templateTabLayout?.setVisibility(if (CoroutineBuildersKt.checkVideoTransformEnabled()) View.VISIBLE else View.GONE)
        }
        // Registered after all tabs are added, so the tab additions do not reach the listener.
        tabHost.setOnTabChangedListener(MainTabChangeListener(this))

        AnalyticsUtils.report(101)

        // 微信分享
        lifecycle.addObserver(WXRegister(this))

        // 监听远程配置刷新事件
        AweEventBus.observe(this, "refresh_remote_config") {
            // Views must be changed on the main thread, so the visibility update goes through
            // runOnMainThread.
            ThreadUtils.runOnMainThread {
                transformTabLayout?.setVisibility(if (CoroutineBuildersKt.checkVideoTransformEnabled()) View.VISIBLE else View.GONE)
                templateTabLayout?.setVisibility(if (CoroutineBuildersKt.checkVideoTransformEnabled()) View.VISIBLE else View.GONE)
            }
        }

        adStrategy.showAd("tab", this, null)

        // 设置暖启动广告监听
        setupWarmLaunchAd()
    }

    // The warm-launch listener holds this activity, so it is removed when the activity is destroyed.
    private var warmLaunchListener: LifecycleObserver? = null

    override fun onDestroy() {
        super.onDestroy()
        warmLaunchListener?.let { AppStateUtils.lifecycle.removeObserver(it) }
    }

    /**
     * 设置暖启动广告监听
     */
    private fun setupWarmLaunchAd() {
        warmLaunchListener = AppStateUtils.addStateChangeListener(
            {
                // On return to the foreground, the warm-launch strategy decides; only a true
                // result opens WarmLaunchAdActivity from this activity.
                WarmLaunchAdActivity.adStrategy.checkShowAdCondition("warm_launch") { canShowAd ->
                    EasyLog.debug(
                        "MainActivity",
                        "setupWarmLaunchAd onForegroundFromLaunch: canShowAd=$canShowAd"
                    )
                    if (canShowAd) {
                        startActivity(Intent(this, WarmLaunchAdActivity::class.java))
                    }
                }
            },
            {
                EasyLog.debug(
                    "MainActivity",
                    "setupWarmLaunchAd onBackground2Launch: "
                )
            }
        )
    }

    // The last resume's time; a resume more than 60 minutes after it refreshes the VIP info.
    private var lastTime: Long = 0

    override fun onResume() {
        super.onResume()
        val minutes = 60L
        val sessionTimeout = TimeUnit.MINUTES.toMillis(minutes)
        // On the first resume, lastTime is 0, so the time is only recorded. For example, a resume
        // 61 minutes after the last one gives 3,660,000 ms elapsed, which is above 3,600,000, so
        // VIP info is refreshed. Every branch then stores the current time.
        val isTimedOut = lastTime > 0 && System.currentTimeMillis() - lastTime > sessionTimeout
        lastTime = if (lastTime <= 0) {
            System.currentTimeMillis()
        } else if (isTimedOut) {
            AccountManager.instance.updateVipInfo()
            System.currentTimeMillis()
        } else {
            System.currentTimeMillis()
        }

        // Asked on each resume, including the first one right after the showAd call in onCreate.
        adStrategy.showAdWithCallback("tab", this, null, null)
    }

    fun selectTab(tabID: String) {
        // TabHost calls MainTabChangeListener during this call, while currentTabId still holds the
        // old tab, so a real switch still triggers the ad.
        viewBinding.fragmentTabHost.setCurrentTabByTag(tabID)
        this.currentTabId = tabID
    }
}
