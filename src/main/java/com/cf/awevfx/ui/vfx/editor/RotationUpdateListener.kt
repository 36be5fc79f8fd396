/*
 * Each animation frame looks up ivProgressCircle inside the view and sets its rotation; if the
 * animator's values aren't Floats, the cast throws.
 */
package com.cf.awevfx.ui.vfx.editor

import android.animation.ValueAnimator
import android.view.View
import com.cf.awevfx.R

/**
 * Turns the progress circle of a produce loading view to the animated angle (Float degrees).
 */
class RotationUpdateListener(val view: EditorProduceLoadingView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.findViewById<View>(R.id.ivProgressCircle)?.rotation = animation.animatedValue as Float
    }
}
