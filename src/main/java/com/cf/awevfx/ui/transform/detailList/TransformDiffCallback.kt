/*
 * DiffUtil callback comparing two snapshots of nullable transform items, so RecyclerView updates
 * only the rows that changed. Identity uses equals on the whole item. The contents of two
 * content-type 0 items match when their TransformItem ids match; otherwise equals is reused.
 */
package com.cf.awevfx.ui.transform.detailList

import androidx.recyclerview.widget.DiffUtil
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItem

class TransformDiffCallback(oldList: List<BaseTransformData?>, newList: List<BaseTransformData?>) :
    DiffUtil.Callback() {

    private val oldList: List<BaseTransformData?>
    private val newList: List<BaseTransformData?>

    init {
        this.oldList = oldList
        this.newList = newList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A null on either side is reported as changed, even when both are null.
        if (oldItem == null || newItem == null) {
            return false
        }
        // Content type 0 items are compared by their id
        if (oldItem.contentType == newItem.contentType && oldItem.contentType == 0) {
            // Type 0 items are treated as TransformItem, and the id alone decides, so changes to
            // other fields do not trigger a rebind.
            return (oldItem as TransformItem).id == (newItem as TransformItem).id
        }
        return oldItem == newItem
    }
}
