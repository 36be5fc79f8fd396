/*
 * Binds a blank root layout and sets its height in pixels from the SpacerItem's data, which must
 * be a Number.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RootConstraintBinding
import ui.list.BaseItemAdapter

/**
 * 一个辅助Delegate,用于间隔分隔两个Item的空间
 * */
class SpacerDelegate : BaseItemAdapter<SpacerItem, SpacerDelegate.SpacerViewHolder>() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        val viewHolder = holder as SpacerViewHolder
        val listItem = data as SpacerItem
        bindClickListeners(viewHolder, listItem)
        // toInt truncates, so 12.7 yields a 12 px row; data that is not a Number makes the cast
        // throw.
        val height = (listItem.data as Number).toInt()
        viewHolder.viewBinding.root.layoutParams.height = height
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The height is overwritten on every bind, so a recycled spacer never keeps a previous
        // row's height.
        val binding = RootConstraintBinding.inflate(inflater, parent, false)
        return SpacerViewHolder(binding)
    }

    class SpacerViewHolder(val viewBinding: RootConstraintBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
