package com.cf.awevfx.sdk.ad.strategy

import android.app.Activity
import app.adlistener.NoOpAdListener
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

@RunWith(RobolectricTestRunner::class)
class CoreAdStrategyTest {
    @Test
    fun aPreloadSceneWithNoCachedAdStartsThePreloadAndFailsTheShowWith9801() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EasyLog.init(activity.application, false)
        val codes = mutableListOf<Int>()
        val listener = object : NoOpAdListener() {
            override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
                codes += errorCode
            }
        }
        val strategy: AdStrategy = AdWithPreloadStrategy()
        strategy.showAdWithCallback(AppAdScene.TAB, activity, listener, null)

        assertEquals(listOf(-9801), codes)
    }

    @Test
    fun theRewardTipPopupIsShownInTheAdActivitysWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EasyLog.init(activity.application, false)
        FrameworkActivityManager.activityStack.push(activity)
        val strategy = AdWithRewardTipStrategy()
        strategy.tryShowTipDialog("看完视频即可解锁", null)

        val tip = strategy.tipDialog!!
        assertTrue(tip.popupWindow.isShowing)
        assertEquals("看完视频即可解锁", tip.binding.tipText.text.toString())
        val params = tip.popupWindow.contentView.rootView.layoutParams as android.view.WindowManager.LayoutParams
        assertEquals(activity.window.decorView.windowToken, params.token)
    }
}
