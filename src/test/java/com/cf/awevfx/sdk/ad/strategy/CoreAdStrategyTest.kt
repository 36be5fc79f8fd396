/*
 * Robolectric tests of three ad strategies, each on a bare activity: a preload strategy that fails
 * a TAB show with no cached ad and a forced SPLASH show with -9801, a reward-tip strategy whose
 * popup must sit in the activity's window, and a config-driven strategy that refuses an old user's
 * first TAB visit and lets a later one through. Each test calls EasyLog.init before it touches a
 * strategy. The last test first sets global state the strategy reads: BaseApplication.context,
 * CdnConfig.remoteAdConfig from the bundled asset, and ColorUtil.isFirstInstall.
 */
package com.cf.awevfx.sdk.ad.strategy

import android.app.Activity
import android.os.Looper
import app.adlistener.NoOpAdListener
import app.json.JsonUtils
import com.cf.awevfx.model.response.RemoteAdConfigResp
import com.cf.awevfx.repository.remote.CdnConfig
import com.ixlador.framework.base.BaseApplication
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import router.ColorUtil
import com.cf.awevfx.model.constant.AppAdScene
import com.cf.ixlador.adcore.data.CFAdConfig
import com.ixlador.log.EasyLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ixlador.framework.utils.FrameworkActivityManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreAdStrategyTest {
    @Test
    fun aPreloadSceneWithNoCachedAdOrAForcedSplashWithoutAdParamsFailsTheShowWith9801() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EasyLog.init(activity.application, false)
        // Every failure code is kept in order, so comparing whole lists checks both how many
        // failures came and their values.
        val codes = mutableListOf<Int>()
        val listener = object : NoOpAdListener() {
            override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
                codes += errorCode
            }
        }
        val strategy: AdStrategy = AdWithPreloadStrategy()
        strategy.showAdWithCallback(AppAdScene.TAB, activity, listener, null)

        // This is checked with no looper idle in between, so it passes only if the failure is
        // reported within the showAdWithCallback call itself.
        assertEquals(listOf(-9801), codes)
        // SPLASH is force-shown with ad type 3, which needs "adParams" in the extras to load anything
        strategy.showAdWithCallback(AppAdScene.SPLASH, activity, listener, null)
        assertEquals(listOf(-9801, -9801), codes)
    }

    @Test
    fun theRewardTipPopupIsShownInTheAdActivitysWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EasyLog.init(activity.application, false)
        // The activity goes on FrameworkActivityManager's stack; the token check below shows the
        // popup was attached to this activity's window.
        FrameworkActivityManager.activityStack.push(activity)
        val strategy = AdWithRewardTipStrategy()
        strategy.tryShowTipDialog("看完视频即可解锁", null)

        val tip = strategy.tipDialog!!
        assertTrue(tip.popupWindow.isShowing)
        assertEquals("看完视频即可解锁", tip.binding.tipText.text.toString())
        // A popup's root view carries the WindowManager params it was added with, and their token
        // names the window it belongs to.
        val params = tip.popupWindow.contentView.rootView.layoutParams as android.view.WindowManager.LayoutParams
        assertEquals(activity.window.decorView.windowToken, params.token)
    }

    @Test
    fun theBundledConfigSkipsAnOldUsersFirstVisitToATabAndLetsTheNextShowThrough() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.context = activity.application
        EasyLog.init(activity.application, false)
        CdnConfig.remoteAdConfig = JsonUtils.fromJsonStream(
            activity.assets.open("config/ad_config_v2.json"), RemoteAdConfigResp::class.java)
        ColorUtil.isFirstInstall = false
        val strategy = CdnConfigAdStrategy { "home" }

        // The answer is awaited through a blocking queue with a 5 s poll; a missing answer polls
        // null, so the assertion fails rather than hangs.
        val checks = LinkedBlockingQueue<Boolean>()
        strategy.checkShowAdCondition(AppAdScene.TAB) { checks.put(it) }
        assertEquals(false, checks.poll(5, TimeUnit.SECONDS))

        val codes = LinkedBlockingQueue<Int>()
        val listener = object : NoOpAdListener() {
            override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
                codes.put(errorCode)
            }
        }
        // the first show is refused and counted; a later one reaches the ad strategy (no cached ad yet)
        var shows = 0
        var code: Int? = null
        // Up to 5 shows; each gets 20 rounds of a looper idle plus a 50 ms poll, about 1 s, to
        // yield a code. A refused show yields none, so the loop shows again; shows >= 2 then
        // proves that the first show never reached the strategy.
        while (code == null && shows < 5) {
            strategy.showAdWithCallback(AppAdScene.TAB, activity, listener, null)
            shows++
            // the show runs on the main thread once the check answers
            repeat(20) { if (code == null) { shadowOf(Looper.getMainLooper()).idle(); code = codes.poll(50, TimeUnit.MILLISECONDS) } }
        }
        assertEquals(-9801, code)
        assertTrue(shows >= 2)
    }
}
