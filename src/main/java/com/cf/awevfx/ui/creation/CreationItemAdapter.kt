/*
 * Drives a RecyclerView of creation cards, each showing a cover image, an optional pay tag and a
 * selection border. The selected card is tracked by the id in curCreationItem, and selectedHolder
 * and selectedPosition record the holder and position that show it. Each bind hides the border,
 * loads the cover and decides whether the tag shows. If the bound item's id matches
 * curCreationItem, the bind calls selectHolder with isFromClick false. A click calls it with true.
 * selectHolder moves the border from the old holder to the new one, updates curCreationItem and
 * notifies onItemSelected.
 */
package com.cf.awevfx.ui.creation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.widget.RoundAngleImageView
import com.cf.awevfx.R
import com.cf.awevfx.model.creation.CreationItem
import com.cf.awevfx.repository.remote.CdnConfig
import app.image.GlideUtils

/**
 * curCreationItem has no default and must name the item to show as selected. selectedHolder stays
 * null until the first selectHolder call.
 */
class CreationItemAdapter(
        val onItemSelected: CreationSelectListener,
        var options: List<CreationItem> = ArrayList(),
        var curCreationItem: CreationItem,
        var selectedPosition: Int = 0,
        var selectedHolder: ItemViewHolder? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sets the position and border every time, but fires the listener only when the holder or
     * its item changes, so rebinding the already selected holder reports nothing.
     */
    fun selectHolder(holder: ItemViewHolder, position: Int, isFromClick: Boolean) {
        selectedPosition = position
        // The border is shown before the early return because onBindViewHolder hides it on every
        // bind, so rebinding the selected holder would otherwise leave it hidden.
        holder.selectBorder.visibility = View.VISIBLE
        if (holder == selectedHolder && options[position].id == curCreationItem.id) return

        // A recycled holder can be the selected holder while bound to a new item. In that case
        // this hides its own border and the next-but-one line shows it again.
        selectedHolder?.selectBorder?.visibility = View.INVISIBLE
        selectedHolder = holder
        holder.selectBorder.visibility = View.VISIBLE
        // curCreationItem is replaced before the listener runs, so a later bind of this id
        // reselects this card.
        curCreationItem = options[selectedPosition]
        onItemSelected.onItemSelected(selectedPosition, options[selectedPosition], isFromClick)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val item = options[position]

        holder.selectBorder.visibility = View.INVISIBLE
        GlideUtils.loadWithFade(item.previewImgUrl, holder.cover, R.color.gray_5e6065, R.color.gray_5e6065, ScaleState.NONE)

        val iconTag = holder.iconTag
        // The tag is considered only when the account's vipStatus is not 2 and the item is paid by
        // VIP or by ad. The channel check below can still turn it off.
        var visible = AccountManager.getInstance().vipStatus != 2 && (item.isPayVIP || item.isPayAD)
        if (visible) {
            // Pay tags are hidden for channels named by the type-1 remote filter when the app's
            // version code is above the filter's; without a loaded filter only channel "800026" hides them
            val channel = ChannelHelper.getChannel()
            val filterResponse = CdnConfig.filterConfig
            val hidden = if (filterResponse != null) {
                // Only the first type-1 entry counts. A loaded config with no type-1 entry never
                // hides the tag.
                val filter = filterResponse.filterDatas.firstOrNull { it.type == 1 }
                filter != null && AppInfo.getVersionCode(BaseApplication.context) > filter.versionCode &&
                        filter.cn.contains(channel)
            } else {
                channel == "800026"
            }
            if (hidden) {
                visible = false
            }
        }
        // GONE rather than INVISIBLE, so a hidden tag takes no layout space.
        iconTag.visibility = if (visible) View.VISIBLE else View.GONE
        // The drawable is set even when the tag is hidden. When both flags are set, the ad tag
        // wins.
        if (item.isPayAD) {
            iconTag.setImageResource(R.drawable.home_tag_ad)
        } else if (item.isPayVIP) {
            iconTag.setImageResource(R.drawable.home_tag_vip)
        }
        // A match here makes selectHolder fire the listener only when the holder or current id
        // changed, so scrolling the selected card back into view doesn't re-report it.
        if (item.id == curCreationItem.id) {
            selectHolder(holder, position, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_creation, parent, false)
        return ItemViewHolder(rootView)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout must contain all three ids. A missing one throws when the holder is created.
         */
        val cover: RoundAngleImageView = itemView.findViewById(R.id.iv_cover)!!
        val selectBorder: ImageView = itemView.findViewById(R.id.iv_select_border)!!
        val iconTag: ImageView = itemView.findViewById(R.id.iv_icon_tag)!!

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it follows moves made after binding.
                selectHolder(this, bindingAdapterPosition, true)
            }
        }
    }
}
