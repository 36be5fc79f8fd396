/*
 * Keeps the paged list in step with the view model: each new list is diffed against the adapter's
 * items, copied into them and dispatched, then a CallbackRunnable is posted to the recycler view.
 */
package com.cf.awevfx.ui.transform.detailList

import androidx.recyclerview.widget.DiffUtil
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.widget.PagingScrollListener
import task.CallbackRunnable

internal class TransformListUpdateCallback(
    private val player: TransformPlayer,
    private val pageChangeListener: PagingScrollListener
): ((List<BaseTransformData>) -> Unit) {
    override fun invoke(newList: List<BaseTransformData>) {


        val detailListAdapter = player.detailListAdapter

        try {
            val diffCallback = TransformDiffCallback(detailListAdapter.items, newList)
            // Computed while items still holds the old list; clearing it first would diff against
            // an empty list.
            val diffResult = DiffUtil.calculateDiff(diffCallback, true)

            detailListAdapter.items.clear()
            detailListAdapter.items.addAll(newList)
            diffResult.dispatchUpdatesTo(detailListAdapter)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sits outside the try, so it is posted even when diffing throws.
        player.binding.recyclerView.post(CallbackRunnable(player, pageChangeListener, 2))
    }
}
