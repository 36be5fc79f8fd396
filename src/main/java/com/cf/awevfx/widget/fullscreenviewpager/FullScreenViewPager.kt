/*
 * Wraps a ViewPager2 in a frame layout and relays each page selection. The pager's callback
 * records the index, then forwards it to whichever adapter is assigned at that moment. The
 * scroller is only stored here, for other code to read.
 */
package com.cf.awevfx.widget.fullscreenviewpager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.home.viewholder.PageScroller

/**
 * A ViewPager2 filling this layout whose pages each fill the screen. The selected page is kept in
 * pageIndex and handed to the page adapter, which tells its listeners.
 */
class FullScreenViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewPager2 = ViewPager2(context)
    /**
     * Stays 0 until the pager reports its first selection.
     */
    var pageIndex = 0
        private set
    var pageAdapter: FullScreenViewPagerAdapter? = null
    var pageScroller: PageScroller? = null
        private set

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageIndex = position
                // With no adapter set, the index is still recorded but no listener is told.
                pageAdapter?.onPageSelected(position)
            }
        })
    }

    /**
     * Page moves asked for through the scroller use its animation instead of the pager's own.
     */
    fun setScrollAnim(scroller: PageScroller) {
        pageScroller = scroller
    }
}
