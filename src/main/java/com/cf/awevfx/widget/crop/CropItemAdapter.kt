/*
 * Shows a list of named icon options with at most one highlighted at a time. Binding first clears
 * any stale highlight on a reused holder, then calls selectItem for the holder showing
 * selectedPosition. selectItem moves the highlight from the previously tracked holder and notifies
 * the CropChangeListener. selectedHolder is the only record of which on-screen holder is
 * highlighted, so binding and selection must both keep it in step.
 */
package com.cf.awevfx.widget.crop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.dialog.ActionClickListener
import com.cf.awevfx.R
import extensions.context

/**
 * 裁剪项选择列表 列表适配器 实现了单选逻辑
 *
 * 负责将CropItemSelectBase对象的数据显示到RecyclerView中的每个项目上，
 * 并处理项目的选择状态。通过回调接口将选择的索引传递给外部监听者。
 *
 * @param onItemSelected 选择项发生变化时的回调接口
 */
class CropItemAdapter(
    private val onItemSelected: CropChangeListener,
    private val options: List<CropItemSelectBase> = mutableListOf(),
    var selectedPosition: Int = 0)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null when no bound holder is highlighted, for example after the highlighted holder
     * was rebound to another position.
     */
    private var selectedHolder: CropItemViewHolder? = null // 当前选中的视图持有者

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout, and the holder looks up its three child views by ID when
        // it is created.
        val view = LayoutInflater.from(parent.context).inflate(2131427378, parent, false)
        return CropItemViewHolder(view, this@CropItemAdapter)
    }

    // 绑定数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CropItemViewHolder
        // position comes from RecyclerView and is always below getItemCount, which is
        // options.size.
        val item = options[position]
        itemHolder.nameText.text = item.name
        itemHolder.contentImage.setImageResource(item.icon)
        // Holders are reused, so each bind clears the highlight first, unless the holder already
        // shows the selected position. Only the selected position shows it again.
        if (position != selectedPosition || itemHolder != selectedHolder) {
            itemHolder.selectBorder.visibility = View.INVISIBLE
            val white = itemHolder.context.resources.getColor(R.color.white)
            itemHolder.nameText.setTextColor(white)
            itemHolder.contentImage.setColorFilter(white)
            // Forgetting the holder here means a later selectItem on it restyles it instead of
            // returning early.
            if (itemHolder == selectedHolder) {
                selectedHolder = null
            }
        }

        // 如果当前项是默认选择项，则设置为选中状态
        if (position == selectedPosition) {
            // Because selectItem notifies the listener, the callback also fires during binding,
            // for example when the selected row first appears.
            selectItem(itemHolder) // 设置当前项为选中状态
        }
    }

    override fun getItemCount(): Int = options.size // 返回数据项的总数量

    /**
     * 设置选中项的状态。
     *
     * @param selectedItemViewHolder 当前被选中的CropItemViewHolder对象。
     */
    fun selectItem(selectedItemViewHolder: CropItemViewHolder) {
        // Selecting the holder that is already highlighted neither restyles it nor notifies the
        // listener.
        if (selectedItemViewHolder == selectedHolder) {
            return
        }

        // 更新当前选中项的状态
        selectedItemViewHolder.selectBorder.visibility = View.VISIBLE
        val context = selectedItemViewHolder.context
        val selectedColor = context.resources.getColor(2131034193)
        selectedItemViewHolder.nameText.setTextColor(selectedColor)
        selectedItemViewHolder.contentImage.setColorFilter(selectedColor)

        // 更新之前选中的项
        selectedHolder?.apply {
            selectBorder.visibility = View.INVISIBLE // 取消之前选中项的边框显示
            nameText.setTextColor(context.resources.getColor(R.color.white)) // 将之前选中项的名称字体颜色设为白色
            contentImage.setColorFilter(context.resources.getColor(R.color.white)) // 将之前选中项的图片颜色滤镜设为白色
        }

        selectedHolder = selectedItemViewHolder // 更新为新选中的项
        // This reports the selectedPosition field, which this method does not change, so callers
        // must update it before calling.
        onItemSelected.onPositionChanged(selectedPosition) // 通知回调方法选择项已改变
    }

    /**
     * 列表项的ViewHolder，管理列表项视图的绑定和点击。
     */
    class CropItemViewHolder(itemView: View, adapter: CropItemAdapter) : RecyclerView.ViewHolder(itemView) {
        /** 内容图片（iv_content_image） **/
        val contentImage: ImageView = ViewCompat.requireViewById(itemView, 2131231091)
        /** 名称文本（tv_name） **/
        val nameText: TextView = ViewCompat.requireViewById(itemView, 2131232233)
        /** 选择边框（iv_select_border） **/
        val selectBorder: ImageView = ViewCompat.requireViewById(itemView, 2131231113)

        companion object {
            /** 默认值 **/
            private const val defaultValue: Int = 0
        }

        /**
         * The listener is set once, when the holder is created, so rebinding does not stack
         * listeners. Kind 2 passes the adapter and this holder to ActionClickListener.
         */
        init {
            // 设置点击监听器
            itemView.setOnClickListener(ActionClickListener(adapter, this, 2))
        }
    }

}
