package com.cf.awevfx

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README): runs the app from its launcher against the backend stand-in, prints each
 * screen it reaches (activity, visible texts) and writes target/screens/NN-name.png. Run on demand:
 * mvn -B test -Dtest=AppStartScreens -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartScreens {
    private var screen = 0

    @Test
    fun start() {
        val backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        try {
            println("== first launch")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show("splash", splash.window.decorView, splash)
            val dialog = ShadowDialog.getLatestDialog()
            show("privacy-dialog", dialog.window!!.decorView, splash)
            click(dialog, "同意")
            var next = launch(splash)
            if (next is UserGuideActivity) {
                // The guide's own exit opens the pay page for channel "default" (UserGuideFragment.enterApp).
                println("== from the guide on to MainActivity")
                next = Robolectric.buildActivity(MainActivity::class.java, Intent(next, MainActivity::class.java)).setup().get()
            }
            val main = next as MainActivity
            for (tab in listOf("home", "transform", "template", "creation", "mine")) {
                main.selectTab(tab)
                settle()
                show("main-$tab", main.window.decorView, main)
            }
            println("== second launch (agreement stored)")
            launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        } finally {
            backend.stop()
        }
    }

    /** Waits for the splash (ad) to move on, shows it and the activity it starts; returns that activity. */
    private fun launch(splash: SplashActivity): Activity {
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        show("splash-ad", splash.window.decorView, splash)
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val next = Robolectric.buildActivity(activityClass, intent).setup().get()
        settle()
        show(activityClass.simpleName, next.window.decorView, next)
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
        val file = File("target/screens/%02d-%s.png".format(++screen, name))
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

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
