/*
 * Turns each animator tick into UI updates, and type decides what the target is. For type 0 the
 * target is the produce activity: the animated Int becomes its progress, a percent label, the seek
 * bar position and a status text chosen by range. Any other type only redraws a CaptureButton
 * target. A target that does not match its type fails the cast.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.animation.ValueAnimator
import com.cf.awevfx.R
import com.luck.lib.camerax.widget.CaptureButton

/**
 * 监听制作进度
 */
class ProduceProgressListener(val target: Any, val type: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when(type){
            0->{
                val activity = target as TransformProduceActivity
                // The animator must produce Int values, for example one built with ofInt, or this
                // cast throws.
                activity.progress = valueAnimator.animatedValue as Int
                activity.viewBinding.tvDuration.text = activity.progress.toString()+"%"
                activity.viewBinding.seekBar.setProgressAndThumb(activity.progress)
                // Values above 90 match no range, so 95 keeps the 76..90 text.
                if(activity.progress in 0..50){
                    activity.viewBinding.startText.text = activity.getString(R.string.string_4_7_0)
                }
                if(activity.progress in 51..75){
                    activity.viewBinding.startText.text = activity.getString(R.string.string_4_7_3)
                }
                if(activity.progress in 76..90){
                    activity.viewBinding.startText.text = activity.getString(R.string.string_4_7_6)
                }
            }
            else->{
                // The button's own update listener sets its radius; this redraws it.
                (target as CaptureButton).invalidate()
            }
        }

    }
}
