/*
 * Serves one vertical RecyclerView per page of a ViewPager2 and passes selection events on to
 * listeners. Each holder's list is built once and gets a fresh inner adapter from the subclass on
 * every bind, so a recycled page shows the content of its new position. Selections arrive through
 * onPageSelected, which FullScreenViewPager calls.
 */
package com.cf.awevfx.widget.fullscreenviewpager

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.viewholder.PageSelectionListener

/**
 * Pager adapter whose pages are full-screen lists: page n shows the adapter createPageAdapter(n)
 * gives. A page selection is passed on to the page listeners and then to the added listeners.
 */
abstract class FullScreenViewPagerAdapter(private val activity: Activity) :
    RecyclerView.Adapter<FullScreenViewPagerAdapter.PageViewHolder>() {

    /**
     * This list is public and has no duplicate guard, so the same listener can be added twice.
     * Listeners here are always told before those in the private list.
     */
    val pageListeners = ArrayList<PageSelectionListener>()
    private val listeners = ArrayList<PageSelectionListener>()

    class PageViewHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    abstract fun createPageAdapter(position: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>

    abstract fun getPageCount(): Int

    fun addListener(listener: PageSelectionListener) {
        // Adding a listener that is already present is ignored, so each listener is told once per
        // selection.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PageSelectionListener) {
        listeners.remove(listener)
    }

    open fun onPageSelected(position: Int) {
        pageListeners.forEach { it.onPageSelected(position) }
        listeners.forEach { it.onPageSelected(position) }
    }

    override fun getItemCount(): Int = getPageCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val list = RecyclerView(activity)
        // ViewPager2 requires every page to fill it, and match_parent on both sides does that.
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(activity)
        return PageViewHolder(list)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.list.adapter = createPageAdapter(position)
    }
}
