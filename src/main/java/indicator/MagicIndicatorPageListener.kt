/*
 * Forwards each ViewPager2 page callback unchanged to the indicator's method of the same name, so
 * the tabs follow swipes and jumps. It takes effect once registered with the pager's
 * registerOnPageChangeCallback.
 */
package indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Passes a ViewPager2's page scrolls and selections on to a tab indicator.
 */
class MagicIndicatorPageListener(private val magicIndicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        magicIndicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        magicIndicator.onPageScrollStateChanged(state)
    }
}
