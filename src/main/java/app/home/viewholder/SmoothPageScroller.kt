/*
 * Animates a ViewPager2 page change as a timed fake drag instead of a jump. scrollToPage animates
 * from 0 to the pixel distance to the target page. Each frame drags the pager by the step since
 * the previous frame. FakeDragListener opens the fake drag at animation start and closes it at the
 * end.
 */
package app.home.viewholder

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

class SmoothPageScroller(
    duration: Long = 300,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
) : PageScroller(duration, interpolator) {
    override fun scrollToPage(viewPager: ViewPager2, position: Int) {
        // Distance is pages times pager width. For example, current 1, target 3 and width 1080
        // animate 0 to 2160; a backward target gives a negative end.
        ValueAnimator.ofInt(0, (position - viewPager.currentItem) * viewPager.width).also {
            // Kept across frames so each drag applies only the new step, not the running total.
            var previousValue = 0
            // Drags the pager by the distance the animation moved since the last frame
            it.addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                // Negated because a fake drag follows finger movement, so moving forward needs a
                // negative offset.
                viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            it.addListener(FakeDragListener(viewPager))
            it.interpolator = interpolator
            it.duration = duration
        }.start()
    }

    /**
     * Begins a fake drag when the animation starts and ends it when the animation ends.
     */
    class FakeDragListener(private val viewPager: ViewPager2) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            viewPager.beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            viewPager.endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
