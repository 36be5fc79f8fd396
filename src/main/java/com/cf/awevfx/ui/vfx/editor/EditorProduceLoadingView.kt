/*
 * Shows a progress circle and a label that animate toward values passed to setProgress. The view
 * starts hidden; stopAnimationsAndHide cancels any running animators and hides it again. Each
 * setProgress call starts a new two-second animation from currentProgress.
 */
package com.cf.awevfx.ui.vfx.editor

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ImageLabelBinding
import com.ixlador.framework.widget.AnimatorUpdateRouter
import com.cf.awevfx.R

class EditorProduceLoadingView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    val binding: ImageLabelBinding

    private var progressAnimator: ValueAnimator? = null
    var pulseAnimator: ValueAnimator? = null

    /**
     * Advanced by the progress animator's updates, so every setProgress call animates from the
     * value shown.
     */
    var currentProgress = INITIAL_PROGRESS

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_editor_produce_loading, this, false)
        addView(view)
        val ivProgressCircle: ImageView = findRequiredView(view, R.id.ivProgressCircle)
        val tvProgress: TextView = findRequiredView(view, R.id.tvProgress)

        binding = ImageLabelBinding(view as RelativeLayout, ivProgressCircle, tvProgress)

        // Runs before any animator exists, so both cancels do nothing here and the view simply
        // starts hidden.
        stopAnimationsAndHide()
    }

    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun stopAnimationsAndHide() {
        pulseAnimator?.takeIf { it.isRunning }?.cancel()
        progressAnimator?.takeIf { it.isRunning }?.cancel()
        visibility = GONE
    }

    fun setProgress(progress: Int) {
        // Replaces the previous reference without cancelling it, so stopAnimationsAndHide cancels
        // only the latest animator. For example, at 30 a call to setProgress(80) animates from 30
        // to 80 over 2000 ms, easing in and out.
        progressAnimator = ObjectAnimator.ofInt(currentProgress, progress).apply {
            addUpdateListener(AnimatorUpdateRouter(this@EditorProduceLoadingView, 2))
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }
}
