/*
 * Sets the gaps around each RecyclerView cell in a grid. Cells that share a row split the inner
 * spacing evenly, and the outer columns get edge spacing. Full-span rows and null items get edge
 * spacing on both sides. Every row except the load-state row gets the same bottom gap.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlador.framework.R

import adapter.ListAdapter as BaseAdapter
import item.ItemType

class GridSpacingItemDecoration(
        context: Context,
        val spanCount: Int,
        val spacing: Int = context.resources.getDimensionPixelOffset(R.dimen.grid_spacing),
        val edgeSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.margin_normal),
        val bottomSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.grid_bottom_margin)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Both casts throw unless the list uses a GridLayoutManager and a BaseAdapter.
        val manager = parent.layoutManager as GridLayoutManager
        val adapter = parent.adapter as BaseAdapter

        // Ignore the load-state row
        if (adapter.getItem(position) is ItemType) return

        val item = (adapter as? BaseAdapter)?.getItem(position)
        // Full-span rows, and null items, get edge spacing on both sides; grid cells share the spacing.
        val hasSpacing = item?.isFullSpan() == false

        if (hasSpacing) {
            val spanIndex = manager.spanSizeLookup.getSpanIndex(position, spanCount)

            // Each cell's left plus its neighbour's right always adds up to spacing. With
            // spanCount 3 and spacing 12, the cell at index 1 gets left 4 and right 12-8=4. Index
            // 0 gets right 8 and index 2 gets left 8, so each inner gap is 12 and the outer sides
            // use edgeSpacing.
            outRect.left = if (spanIndex == 0) edgeSpacing else spacing * spanIndex / spanCount
            outRect.right = if (spanIndex == spanCount - 1) edgeSpacing else spacing - spacing * (spanIndex + 1) / spanCount
        } else {
            outRect.left = edgeSpacing
            outRect.right = edgeSpacing
        }

        // The bottom gap is applied the same way to full-span rows and grid cells.
        outRect.bottom = bottomSpacing
    }
}
