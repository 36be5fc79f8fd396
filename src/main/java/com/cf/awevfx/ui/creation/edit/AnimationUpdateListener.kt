/*
 * An animator update listener. For kind 0 it copies the animated Int into the activity's progress
 * and shows it in the loading dialog title. For any other kind it redraws a CaptureButton.
 */
package com.cf.awevfx.ui.creation.edit

import android.animation.ValueAnimator
import com.cf.awevfx.R
import com.luck.lib.camerax.widget.CaptureButton

class AnimationUpdateListener(
    val owner: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            val activity = owner as CreationEditActivity
            // The cast needs an Int animator. A float animator would throw here.
            activity.progress = animation.animatedValue as Int

            val loadingDialog = activity.loadingDialog
            if (loadingDialog != null) {
                // For example, an animated value of 42 shows the loading string followed by "42%".
                val text = activity.getString(R.string.text_creation_loading_progress) + activity.progress + "%"
                loadingDialog.viewBinding.titleText.text = text
            }
        } else {
            // The button's own update listener sets its radius; this redraws it.
            (owner as CaptureButton).invalidate()
        }
    }
}
