/*
 * Passes each integer frame of a ValueAnimator to one of three views, chosen by kind: 0 moves a
 * SlideImageLayout slider, 1 sets an EditorSliderView's progress and percent label, and any other
 * value sets an EditorProduceLoadingView's progress text. The target must be the type its kind
 * expects, or the cast throws.
 */
package com.ixlador.framework.widget

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.ixlador.framework.R
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderView
import com.cf.awevfx.ui.vfx.editor.EditorProduceLoadingView

class AnimatorUpdateRouter(val target: ViewGroup, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as SlideImageLayout).setSliderPosition(animation.animatedValue as Int)
            }
            1 -> with(target as EditorSliderView) {
                currentProgress = animation.animatedValue as Int
                viewBinding.progressTextNow.text = context.getString(R.string.percent_sign_s) + currentProgress + "%"
            }
            else -> with(target as EditorProduceLoadingView) {
                currentProgress = animation.animatedValue as Int
                binding.horizontalAdTitle.text = "${currentProgress}%"
            }
        }
    }
}
