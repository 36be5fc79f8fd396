/*
 * Fixed style values computed once per instance; only the corner radius depends on the context's
 * display density.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/**
 * Look of the app's toasts: a dark rounded panel with white text.
 */
class ToastStyleConfig(context: Context) {
    val backgroundColor: Int = Color.parseColor("#CC222222")
    val textColor: Int = Color.WHITE
    val cornerRadius: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
    /**
     * toInt truncates before doubling: at density 2 the radius is 16px, so the padding is 32px.
     */
    val padding: Int = cornerRadius.toInt() * 2
}
