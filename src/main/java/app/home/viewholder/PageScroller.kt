/*
 * Base for pager scrolling strategies; subclasses implement scrollToPage using the duration and
 * interpolator fixed at construction.
 */
package app.home.viewholder

import android.animation.TimeInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves a ViewPager2 to a page with its own animation of the given duration and interpolator.
 */
abstract class PageScroller(val duration: Long, val interpolator: TimeInterpolator) {
    abstract fun scrollToPage(viewPager: ViewPager2, position: Int)
}
