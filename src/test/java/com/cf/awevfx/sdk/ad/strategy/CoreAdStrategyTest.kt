package com.cf.awevfx.sdk.ad.strategy

import android.app.Activity
import app.adlistener.NoOpAdListener
import com.cf.awevfx.model.constant.AppAdScene
import com.cf.ixlador.adcore.data.CFAdConfig
import com.ixlador.log.EasyLog
import org.junit.Assert.assertEquals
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
}
