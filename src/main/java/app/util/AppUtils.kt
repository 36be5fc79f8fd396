/*
 * Small helpers for media URLs, text checks and TextureView video scaling, plus one shared debug
 * flag.
 */
package app.util

import android.graphics.Matrix
import com.ixlador.framework.constant.ScaleState

object AppUtils {

    /** Debug mode of the ad SDKs, set from the ad config at start. */
    @JvmField
    var isDebug: Boolean = false

    /** True when the url names a webp image (its path ends in ".webp", in any case). */
    @JvmStatic
    fun isWebp(url: String?): Boolean =
        url != null && url.substringBefore('?').endsWith(".webp", ignoreCase = true)

    /**
     * Returns false for null, empty or whitespace-only text.
     */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * The transform that shows a video of the given size in a TextureView of the given size,
     * which by itself stretches the video to fill: FIT_CENTER shows it whole, CROP_CENTER fills
     * the view and crops, NONE keeps the video's own size, FILL stretches. All are centred.
     */
    @JvmStatic
    fun getScaleMatrix(viewWidth: Float, viewHeight: Float, videoWidth: Int, videoHeight: Int, state: ScaleState): Matrix {
        val matrix = Matrix()
        // A non-positive size returns the identity matrix, the same stretch that FILL gives, and
        // avoids dividing by zero.
        if (viewWidth <= 0f || viewHeight <= 0f || videoWidth <= 0 || videoHeight <= 0) {
            return matrix
        }
        val scaleX = viewWidth / videoWidth
        val scaleY = viewHeight / videoHeight
        val scale = when (state) {
            ScaleState.FIT_CENTER -> Math.min(scaleX, scaleY)
            ScaleState.CROP_CENTER -> Math.max(scaleX, scaleY)
            ScaleState.NONE -> 1f
            ScaleState.FILL -> return matrix
        }
        // The factors are relative to the already stretched view. For a 1080x1920 view and a
        // 1920x1080 video, FIT_CENTER picks 0.5625, which gives 1 across and about 0.316 down: a
        // 607-pixel band centred vertically.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f)
        return matrix
    }
}
