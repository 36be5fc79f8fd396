/*
 * Shows a single status row in a list, such as empty, loading, error or end of list, and makes it
 * span every column of a staggered grid. createViewHolder inflates a text frame into a
 * StatusViewHolder. bindViewHolder casts the item, attaches the base adapter's click listeners,
 * and then picks the text from a numeric code in the item's first field. applyFullSpan receives
 * that same holder type.
 */
package app.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.TextFrameBinding
import com.cf.awevfx.R
import item.ItemType
import ui.list.BaseItemAdapter

class ItemViewHolderFactory :
    BaseItemAdapter<ItemType, ItemViewHolderFactory.StatusViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        return StatusViewHolder(
            TextFrameBinding.inflate(inflater, parent, false)
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        val statusViewHolder = holder as StatusViewHolder
        val item = data as ItemType
        bindClickListeners(statusViewHolder, item)
        val binding: TextFrameBinding = statusViewHolder.binding

        // The value goes through Number before being truncated, so 2, 2L or 2.0 all select the
        // loading message, and a non-numeric first value throws ClassCastException.
        val type = (item.first as Number).toInt()
        // A code outside 0 to 4 matches no branch, so a recycled holder keeps the visibility and
        // text of the row it last showed.
        when (type) {
            0 -> {
                binding.container.isVisible = false
            }
            1 -> {
                binding.container.isVisible = true
                binding.textView.setText(R.string.attached_video_empty_tips)
            }
            2 -> {
                binding.container.isVisible = true
                binding.textView.setText(R.string.attached_video_loading_tips)
            }
            3 -> {
                binding.container.isVisible = true
                binding.textView.setText(R.string.attached_video_error_tips)
            }
            4 -> {
                binding.container.isVisible = true
                binding.textView.setText(R.string.no_more)
            }
        }
    }

    override fun applyFullSpan(holder: RecyclerView.ViewHolder) {
        val statusViewHolder = holder as StatusViewHolder
        val layoutParams = statusViewHolder.itemView.layoutParams
        // Only staggered grid params have isFullSpan, so under any other layout manager the row is
        // left as it is.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    class StatusViewHolder(val binding: TextFrameBinding) :
        RecyclerView.ViewHolder(binding.root)
}
