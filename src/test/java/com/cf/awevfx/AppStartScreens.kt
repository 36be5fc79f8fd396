package com.cf.awevfx

import android.app.Activity
import androidx.activity.ComponentActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import appinfo.AppInfo
import backendstub.BackendStub
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.userguide.UserGuideActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README): runs the app from its launcher against the backend stand-in, prints each
 * screen it reaches (activity, visible texts) and writes target/screens/NN-name.png (in -Dbuild.dir if given). Run on demand:
 * mvn -B test -Dtest=AppStartScreens -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, qualifiers = "w360dp-h640dp-xhdpi", shadows = [AppStartScreens.RealTabHost::class, AppStartScreens.RealTabSpec::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartScreens {
    private var screen = 0
    /** screens/ in the build dir (target/, or -Dbuild.dir): the dir of the native library path the build sets. */
    private val screens = File(System.getProperty("java.library.path").split(File.pathSeparator)
        .firstOrNull { it.endsWith("native") }?.let { File(it).parent } ?: "target", "screens")

    @Test
    fun start() {
        val backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        // A device has an Android id: the silent login at consent sends it as the account's uuid.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, AppStartTest.DEVICE_ID)
        try {
            println("== first launch")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            show("splash", splash.get().window.decorView, splash.get())
            val dialog = ShadowDialog.getLatestDialog()
            show("privacy-dialog", dialog.window!!.decorView, splash.get())
            click(dialog, "同意")
            splashAd(splash.get())
            var next = follow(splash)
            if (next.get() is UserGuideActivity) {
                // The guide's skip (UserGuideFragment.enterApp) opens the pay page for channel "default"; closing
                // that page, the last one left, opens MainActivity (ActivityLifecycleHandler.onActivityPaused).
                println("== skip the guide, close the pay page")
                AppStartTest.textView(next.get().window.decorView, "跳过")!!.performClick()
                val pay = follow(next)
                (pay.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                pay.pause()
                next = follow(pay, paused = true)
            }
            val main = next.get() as MainActivity
            for (tab in listOf("home", "transform", "template", "creation", "mine")) {
                main.selectTab(tab)
                settle()
                // A tab change may show the tab ad over the screen; it closes when tapped, as a user would.
                AppStartTest.textView(main.window.decorView, "插屏广告（点击关闭）")?.let {
                    println("   (closing the tab ad)")
                    it.performClick()
                    settle()
                }
                show("main-$tab", main.window.decorView, main)
            }
            println("== five taps on the mine tab's version open the debug page (the account's uid)")
            val version = AppStartTest.textView(main.window.decorView, main.getString(R.string.mine_version, AppInfo.getVersionName(main)))!!
            repeat(5) { version.performClick() }
            follow(next)
            println("== second launch (agreement stored)")
            val second = Robolectric.buildActivity(SplashActivity::class.java).setup()
            splashAd(second.get())
            follow(second)
        } finally {
            backend.stop()
        }
    }

    /** Shows the splash ad once it is in place, then taps it closed, which moves the splash on. */
    private fun splashAd(splash: Activity) {
        val ad = waitFor(clock = false) { AppStartTest.textView(splash.window.decorView, "开屏广告（点击关闭）") }
        show("splash-ad", splash.window.decorView, splash)
        ad.performClick()
    }

    /**
     * Waits for [from] to start its next activity, starts that one and shows it; [from], finishing, then goes
     * through the rest of its lifecycle as on a device. Any further start from [from] is printed.
     */
    private fun follow(from: ActivityController<out Activity>, paused: Boolean = false): ActivityController<out Activity> {
        val intent = waitFor { shadowOf(from.get()).nextStartedActivity }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // As on a device: the finishing activity pauses before the next one starts, and stops after it.
        val finishing = from.get().isFinishing
        if (finishing && !paused) from.pause()
        val next = Robolectric.buildActivity(activityClass, intent).setup()
        settle()
        generateSequence { shadowOf(from.get()).nextStartedActivity }.forEach { println("   also started: ${it.component?.className}") }
        if (finishing) from.stop().destroy()
        show(activityClass.simpleName, next.get().window.decorView, next.get())
        return next
    }

    /** Lets background loads (OkHttp, coroutines) answer and the main looper run their results. */
    private fun settle() {
        repeat(15) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun show(name: String, root: View, activity: Activity) {
        val file = File(screens, "%02d-%s.png".format(++screen, name))
        println("-- screen $screen: ${activity.javaClass.name} ($name) -> $file")
        texts(root).forEach { println("   $it") }
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Robolectric's own TabHost shadows add each tab indicator to the host itself, stacked in its top-left corner;
     * these implement nothing, so TabHost's code runs as on a device (indicators side by side in its TabWidget).
     */
    @Implements(TabHost::class)
    class RealTabHost : ShadowViewGroup()

    @Implements(TabHost.TabSpec::class)
    class RealTabSpec

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
