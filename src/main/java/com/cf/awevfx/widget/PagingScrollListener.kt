/*
 * Turns RecyclerView scroll events into page-change callbacks. It asks the SnapHelper which child
 * is snapped and compares that child's adapter position with the last page it reported. Every
 * scroll and state event is also forwarded to the optional listener. The starting page is reported
 * once at construction, as a change from -1.
 */
package com.cf.awevfx.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

open class PagingScrollListener(private val snapHelper: SnapHelper, initialPosition: Int,
                                private val listener:
                                PageChangeListener?) : RecyclerView.OnScrollListener() {

    var lastPosition = -1

    interface PageChangeListener {
            fun scrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            fun pageChanged(pre: Int, current: Int)
            fun scrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }

    init {
        // Called before lastPosition is assigned, so pre is -1 here.
        listener?.pageChanged(-1, initialPosition)
        lastPosition = initialPosition
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        // If no snap view is found, position stays 0, so an idle event without a snapped child
        // reports page 0.
        var position = 0
        snapHelper.findSnapView(layoutManager)?.let {
            position = layoutManager!!.getPosition(it)
        }
        listener?.run {
            scrollStateChanged(recyclerView, newState)
            // 滑动停止且吸附位置变化时回调页面切换
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != position) {
                    pageChanged(lastPosition, position)
                lastPosition = position
                }
        }
    }

    override
    fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled(recyclerView, dx, dy)
        listener?.run {
            scrolled(recyclerView, dx, dy)
        }
    }
}
