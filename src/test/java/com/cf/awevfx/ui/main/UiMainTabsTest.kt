/*
 * Drives the app from the splash's consent to MainActivity and clicks its tabs in a fixed order,
 * waiting on each grid tab for a shown staggered grid with items. It then counts the backend
 * stub's /mobile/user/info requests around pause and resume while the looper clock moves 30 and
 * then 61 minutes. @Before starts the stub on port 18123 and sets the Android id and the MMKV
 * flags that the splash reads; @After stops the stub.
 */
package com.cf.awevfx.ui.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import backendstub.BackendStub
import com.cf.awevfx.AppApplication
import com.cf.awevfx.AppStartScreens
import com.cf.awevfx.AppStartTest
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths
import java.time.Duration

/** The main tabs, from the start: tab changes back and forth, and the hourly VIP refresh on resume. */
@RunWith(RobolectricTestRunner::class)
// MainActivity instrumented: its clock is Robolectric's, which the main looper moves.
@Config(application = AppApplication::class, instrumentedPackages = ["com.cf.awevfx.ui.main"], shadows = [AppStartScreens.RealTabHost::class, AppStartScreens.RealTabSpec::class])
class UiMainTabsTest {
    /**
     * Its paths() list records every request the app made, which the VIP check counts.
     */
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, AppStartTest.DEVICE_ID)
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).apply {
            encode("key_is_showed_privacy_dlg", false)
            encode("key_user_guide_page", true)
        }
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun eachTabShowsItsGridAgainOnASecondVisitAndAResumeAfterAnHourRefreshesTheVip() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(ShadowDialog.getLatestDialog(), "同意")
        // A tap closes the splash ad, which moves the splash on to MainActivity.
        waitFor(clock = false) { AppStartTest.textView(splash.window.decorView, "开屏广告（点击关闭）") }.performClick()
        val intent = shadowOf(splash).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        val tabs = main.viewBinding.fragmentTabHost.tabWidget
        // 换脸 and 创作 come round twice, so each grid is checked again after the tab was left; 我的 and
        // 首页 are only clicked.
        for (label in listOf("换脸", "我的", "换脸", "创作", "首页", "创作", "模板")) {
            (0 until tabs.tabCount).map { tabs.getChildTabViewAt(it) }
                .first { AppStartTest.textView(it, label) != null }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (label in listOf("换脸", "创作", "模板")) {
                waitFor { grid(main.window.decorView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            }
        }

        // The VIP info is asked for again on a resume more than an hour after the last one, not within it.
        fun vipRequests() = backend.paths().count { it.endsWith("/mobile/user/info") }
        // The baseline is read only after the first request has arrived and 500 ms more, so a late
        // answer is not counted as a refresh.
        waitFor { vipRequests().takeIf { it > 0 } }
        Thread.sleep(500)
        val before = vipRequests()
        controller.pause()
        // 30 minutes on the clock the instrumented MainActivity reads: the resume after it must
        // not ask again, hence equal counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        controller.resume()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, vipRequests())
        controller.pause()
        // After 61 more minutes, 91 in all since the first request and over the hour, the resume
        // must send a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        controller.resume()
        waitFor { vipRequests().takeIf { it > before } }
    }

    /**
     * Hidden subtrees are cut off by isShown, so only a grid that is on screen counts, not one
     * held by a tab that is not shown.
     */
    private fun grid(view: View): RecyclerView? = when {
        !view.isShown -> null
        view is RecyclerView && view.layoutManager is StaggeredGridLayoutManager -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { grid(view.getChildAt(it)) }
        else -> null
    }
}
