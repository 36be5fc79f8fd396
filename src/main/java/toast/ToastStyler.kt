/*
 * style replaces the view's background and padding, then walks the view tree so that every
 * TextView, however deeply nested, gets the text colour.
 */
package toast

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Applies a ToastStyleConfig to a toast's view: its background and the colour of its texts.
 */
object ToastStyler {

    @JvmStatic
    fun style(view: View, config: ToastStyleConfig) {
        view.background = GradientDrawable().apply {
            setColor(config.backgroundColor)
            cornerRadius = config.cornerRadius
        }
        // Vertical padding is half the horizontal, e.g. 32px on the sides and 16px at top and
        // bottom.
        view.setPadding(config.padding, config.padding / 2, config.padding, config.padding / 2)
        colorTexts(view, config.textColor)
    }

    private fun colorTexts(view: View, color: Int) {
        if (view is TextView) view.setTextColor(color)
        if (view is ViewGroup) {
            // Recurses into every child, so the recursion depth follows the depth of the view
            // tree.
            for (i in 0 until view.childCount) colorTexts(view.getChildAt(i), color)
        }
    }
}
