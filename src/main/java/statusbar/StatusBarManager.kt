/*
 * Built through of(activity). The setters only write into barParams, and nothing touches the
 * window until commit applies the colour and the icon appearance together.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Sets the status and navigation bars of an activity's window: collect the settings, then [commit].
 */
class StatusBarManager private constructor(val activity: Activity) {

    class BarParams {
        /**
         * Defaults are a transparent status bar with light icons on both bars.
         */
        var statusBarColor: Int = Color.TRANSPARENT
        var statusBarDarkFont = false
        var navigationBarDarkIcon = false
    }

    val barParams = BarParams()

    /** [darkAlpha]: how far the bar would be darkened where dark icons cannot be drawn; not needed here. */
    fun setStatusBarDarkFont(darkFont: Boolean, darkAlpha: Float) {
        barParams.statusBarDarkFont = darkFont
    }

    fun setNavigationBarDarkIcon(darkIcon: Boolean, darkAlpha: Float) {
        barParams.navigationBarDarkIcon = darkIcon
    }

    fun commit() {
        val window = activity.window
        // No setter changes statusBarColor, so commit sets it to transparent unless barParams is
        // edited directly.
        window.statusBarColor = barParams.statusBarColor
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // A light-appearance bar draws dark icons, so darkFont true maps to true here.
            isAppearanceLightStatusBars = barParams.statusBarDarkFont
            isAppearanceLightNavigationBars = barParams.navigationBarDarkIcon
        }
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity) = StatusBarManager(activity)
    }
}
