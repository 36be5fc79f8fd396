package com.cf.awevfx

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backendstub.BackendStub
import com.ixlador.account.AccountManager
import com.cf.awevfx.ui.home.HomeFragment
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.splash.WarmLaunchAdActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class AppStartTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        // A first launch; the stand-in's launch-guide config lists guides, so the guide counts as seen
        // here to land on MainActivity (AppStartScreens goes through the guide).
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).apply {
            encode("key_is_showed_privacy_dlg", false)
            encode("key_user_guide_page", true)
        }
        // A device has an Android id; the silent login sends it as the account's uuid.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun agreeingOnAFirstLaunchReachesTheHomeTabsItems() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(ShadowDialog.getLatestDialog(), "同意")

        // The splash ad (the stand-in's ad in place) stays on screen once shown; its close (a tap on it)
        // moves on, before the 10 s timeout.
        val ad = waitFor(clock = false) { textView(splash.window.decorView, "开屏广告（点击关闭）") }
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        ad.performClick()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)
        // The 10 s timeout starts no second screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        // The SDK initializers run on consent, the GroMore ad SDK's among them.
        assertEquals(splash.getString(R.string.GROMORE_APP_ID), com.bytedance.msdk.api.v2.GMMediationAdSdk.getConfig()?.appId)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        // The list adapter counts a load-more footer besides the items.
        val items = waitFor { home.viewBinding.recyclerView.binding.recyclerView.adapter?.itemCount?.takeIf { it > 1 } }
        assertTrue(items > 1)
        // Agreeing signed the device in: the silent login stored its account.
        waitFor { AccountManager.instance.getUid().takeIf { it.isNotEmpty() } }
    }

    @Test
    fun comingBackAfterTheMainScreenWasRecreatedStartsOneWarmLaunchAdThatShows() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        click(ShadowDialog.getLatestDialog(), "同意")
        waitFor(clock = false) { textView(splash.get().window.decorView, "开屏广告（点击关闭）") }.performClick()
        splash.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.stop().destroy()
        // A configuration change recreates the main screen; then the app goes to the background and back.
        main.recreate()
        main.pause().stop()
        main.start().resume()
        val warmLaunch = WarmLaunchAdActivity::class.java.name
        val intent = waitFor { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == warmLaunch } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == warmLaunch })
        // The warm-launch ad is shown in place, before the screen's 10 s timeout.
        val ad = Robolectric.buildActivity(WarmLaunchAdActivity::class.java, intent).setup().get()
        waitFor(clock = false) { textView(ad.window.decorView, "开屏广告（点击关闭）") }
    }

    @Test
    fun disagreeingFinishesTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(ShadowDialog.getLatestDialog(), "不同意")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    companion object {
        const val DEVICE_ID = "5f2b9c31d7a04e68"

        /**
         * Runs the main looper until [get] answers, for at most 15 s of wall time; with [clock], delayed tasks too
         * (the clock moves on 200 ms a round), else only what is due now (the splash's 10 s timeout stays off).
         */
        fun <T> waitFor(clock: Boolean = true, get: () -> T?): T {
            val end = System.currentTimeMillis() + 15_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                if (System.currentTimeMillis() > end) throw AssertionError("timed out")
                Thread.sleep(50)
                if (clock) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            }
        }

        fun click(dialog: Dialog, text: String) {
            textView(dialog.window!!.decorView, text)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun textView(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
            else -> null
        }
    }
}
