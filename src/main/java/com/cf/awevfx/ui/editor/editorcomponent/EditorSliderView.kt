/*
 * Shows a progress display that animates from the last shown value to each new progress value over
 * one second. The controls layout appears while progress runs, and hideLoading swaps the center
 * controls back in. showLoading only resets the starting value, so the next setProgress animates
 * up from zero.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.binding.PlayerControlBinding
import com.ixlador.framework.widget.AnimatorUpdateRouter

class EditorSliderView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditorBaseComponent(context, null, defStyleAttr) {
    /**
     * Holds the latest progress animation so setProgress and hideLoading can cancel it.
     */
    private var animator: ValueAnimator? = null

    val viewBinding = PlayerControlBinding.inflate(LayoutInflater.from(context), this, true)

    override fun scrollToPosition(index: Int) {

    }

    var currentProgress = DEFAULT_PROGRESS
    override fun showLoading() {
        // Changes no visibility; only the next setProgress call starts from zero.
        currentProgress = 0
    }

    override fun hideLoading() {

        // Only a running animation is cancelled; the layout swap below happens either way.
        animator?.takeIf { it.isRunning }?.cancel()
        viewBinding.controlsLayout.visibility = View.GONE
        viewBinding.centerControls.visibility = View.VISIBLE

    }

    override fun setProgress(progress: Int) {
        // The animator's updates advance currentProgress, so each animation starts from the value
        // shown, e.g. 0 to 40 then 40 to 70.
        val startValue = currentProgress
        viewBinding.controlsLayout.visibility = View.VISIBLE
        viewBinding.centerControls.visibility = View.GONE
        // Cancels any previous animator before replacing it, so only one runs at a time.
        animator?.cancel()
        animator = ObjectAnimator.ofInt(startValue, progress).apply {
            addUpdateListener(AnimatorUpdateRouter(this@EditorSliderView, 1))
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Starting value for currentProgress before any progress is shown.
     */
    companion object {
        const val DEFAULT_PROGRESS = 0
    }
}
