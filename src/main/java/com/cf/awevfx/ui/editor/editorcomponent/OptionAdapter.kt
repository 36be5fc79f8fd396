/*
 * Binds editor option rows and tracks one selected row: its position is kept in selectedPosition
 * and the row showing it in selectedHolder, which the owning list view reads to show loading
 * there. A tap, or a bind of the selected position, goes through selectOption, which moves the
 * highlight and reports the position to the listener unless selection is locked. Each bind also
 * picks a pay badge from the remote filter config, the channel and the account's VIP status.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.constant.ScaleState
import com.cf.awevfx.R
import com.cf.awevfx.model.editor.EditorOptionBean
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.ui.vfx.editor.EditorProduceLoadingView
import app.image.GlideUtils

class OptionAdapter(
    private val onItemSelected: EditorSliderListener,
    private val options: List<EditorOptionBean> = emptyList(),
    private var selectedPosition: Int = 0,
    var selectedHolder: OptionViewHolder? = null,
    var selectionLocked: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun selectOption(holder: OptionViewHolder, position: Int) {
        // A second tap on the selected row, or any tap while loading holds the lock, changes
        // nothing and sends no callback.
        if (holder == selectedHolder || selectionLocked) return
        selectedPosition = position
        holder.selectedBorder.visibility = View.VISIBLE
        holder.itemText.setTextColor(holder.itemView.context.resources.getColor(R.color.purple_500))
        // The old holder is cleared before selectedHolder is replaced; swapping these steps would
        // clear the new highlight instead.
        selectedHolder?.selectedBorder?.visibility = View.INVISIBLE
        selectedHolder?.itemText?.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
        selectedHolder = holder
        onItemSelected.onValueChanged(selectedPosition)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptionViewHolder
        val item = options[position]
        holder.itemText.text = item.name
        // The border shows only when this holder is the selected one and is still bound to the
        // selected position.
        holder.selectedBorder.visibility =
            if (holder == selectedHolder && position == selectedPosition) View.VISIBLE else View.INVISIBLE
        // A selected holder recycled for another item loses its highlight and stops counting as
        // selected, so a tap on it selects its new item.
        if (holder == selectedHolder && position != selectedPosition) {
            holder.itemText.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            selectedHolder = null
        }

        val channelId = ChannelHelper.getChannel()
        // Without a filter config only this channel qualifies
        val isVipFreeTimeOver = CdnConfig.filterConfig?.let {
            val data = it.filterDatas.firstOrNull { it.type == 1 }
            // The version check is strict: with a config versionCode of 100, app version 100 does
            // not qualify but 101 does, as long as the channel is listed.
            data != null && AppInfo.getVersionCode(BaseApplication.context) > data.versionCode && data.cn.contains(
                channelId
            )

        } ?: (channelId == "800026")
        // No pay badge when the channel qualifies or the account's vipType is 2
        val pay = if (isVipFreeTimeOver || AccountManager.instance.vipStatus == 2) {
            0
        } else when (item.payType) {
            1 -> R.drawable.editor_vip_logo
            2 -> R.drawable.editor_free_logo
            else -> 0
        }
        // Resource 0 clears the badge image.
        holder.sign.setImageResource(pay)
        GlideUtils.loadWithFadeCallback(item.image, holder.itemImage, ScaleState.FIT_CENTER)
        // Rebinding the selected position re-runs selection: position 3 bound into a new holder
        // becomes selected there and onValueChanged(3) fires again, and the default
        // selectedPosition of 0 selects the first item when it is first bound.
        if (position == selectedPosition) {
            selectOption(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_editor_option, parent, false
            )
        )

    /**
     * Each holder gets its own click listener once, at creation; the !! calls throw if the item
     * layout lacks any of these ids.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(OptionClickListener(this@OptionAdapter, this))
        }

        val itemImage: ImageView = itemView.findViewById(R.id.riv_option)!!
        val itemText: TextView = itemView.findViewById(R.id.tv_option_name)!!
        val selectedBorder: ImageView = itemView.findViewById(R.id.iv_select_border)!!
        val sign: ImageView = itemView.findViewById(R.id.iv_mark)!!
        val loadingView: EditorProduceLoadingView =
            itemView.findViewById(R.id.view_produce_loading)!!

    }

}
