/*
 * Adds up vertical scroll on every callback. For downward scrolls it asks the layout manager for
 * the visible range, and it fires onScrolledToEnd when the last visible position reaches the final
 * item.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Follows a list's scrolling ([scrollOffset] from the top, [scrollDistance] of the last move) and
 * calls [onScrolledToEnd] when a downward scroll shows the last row, while [scrollEnabled].
 */
abstract class ScrollChangeListener(private val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    var scrollOffset = 0
    var scrollDistance = 0
    var scrollEnabled = true

    abstract fun onScrolledToEnd(firstVisibleItem: Int, totalCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy
        scrollDistance = dy
        // Offset and distance update before this check, so they keep counting while disabled and
        // during upward scrolls.
        if (!scrollEnabled || dy <= 0) return
        val (first, last) = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> (layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: 0) to
                    (layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0)
            else -> return
        }
        val total = layoutManager.itemCount
        // For example, with 20 items, a last visible position of 19 fires. It fires again on each
        // later downward move while the end stays visible.
        if (total > 0 && last >= total - 1) {
            onScrolledToEnd(first, total)
        }
    }
}
