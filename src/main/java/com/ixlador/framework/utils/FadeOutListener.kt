/*
 * An animator listener that sets the view to GONE when the animation ends, so it stops taking
 * layout space.
 */
package com.ixlador.framework.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the view when the fade-out animation it is attached to ends.
 */
class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
