/*
 * Extends RecyclerView to report when scrolling reaches the end of the list, so a caller can load
 * the next page. setAdapter builds a ScrollChangeListener on the current layout manager; its end
 * callback reaches the OnLoadMoreListener only while canLoadMore is true. The layout manager must
 * therefore be set before the adapter.
 */
package com.ixlador.framework.base.list.loadmore

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import paging.LoadMoreAdapter
import paging.ScrollChangeListener

class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * Reading this before the first setAdapter call throws, because it is only assigned there.
     */
    lateinit var scrollChangeListener: ScrollChangeListener

    /**
     * Starts true, so end events are forwarded until setCanLoadMore(false) is called.
     */
    private var canLoadMore: Boolean = true

    private var loadMoreListener: OnLoadMoreListener? = null


    override fun setAdapter(adapter: Adapter<*>?) {
        // A null adapter, or one that is not a LoadMoreAdapter, makes this cast throw before
        // anything is registered.
        val listAdapter = adapter as LoadMoreAdapter<*>
        // A later adapter's listener replaces the earlier one's, so the end is reported once.
        if (::scrollChangeListener.isInitialized) removeOnScrollListener(scrollChangeListener)
        // The !! throws if no layout manager has been set yet.
        scrollChangeListener = object :
            ScrollChangeListener(layoutManager!!) {
            override fun onScrolledToEnd(firstVisibleItem: Int, totalCount: Int) {
                if (canLoadMore) {
                    loadMoreListener?.onLoadMore(firstVisibleItem, totalCount)
                }
            }
        }
        addOnScrollListener(scrollChangeListener)
        super.setAdapter(adapter)
    }


    fun setCanLoadMore(can: Boolean) {
        canLoadMore = can
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    interface OnLoadMoreListener {
        fun onLoadMore(i: Int, i2: Int)
    }
}
