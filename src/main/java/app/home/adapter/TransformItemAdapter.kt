/*
 * Binds transform entries into cards with a first and second image slot. Each bind wires click
 * handling, then decides whether the second image shows a paid badge from account status, item pay
 * flags and a channel filter. It then sizes the card height from the preview's aspect ratio and
 * loads the preview into the first image with a random placeholder.
 */
package app.home.adapter

import app.binding.ImageTripleBinding
import channel.ChannelHelper
import app.image.GlideUtils
import appinfo.AppInfo
import app.util.AppUtils
import app.util4.getActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.DensityUtils
import com.cf.awevfx.R
import com.cf.awevfx.model.constant.HomeConstant
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.repository.remote.CdnConfig
import ui.list.BaseItemAdapter

class TransformItemAdapter : BaseItemAdapter<TransformListItem, TransformItemAdapter.TransformViewHolder>() {

    /**
     * Keeps the list's parent so the card height can follow its width.
     */
    class TransformViewHolder(val parent: ViewGroup, val binding: ImageTripleBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Read once when the holder is built, before any bind replaces the image, so it keeps the
         * layout's own drawable for restoring on recycled holders.
         */
        val layoutSecondImage = binding.secondImage.drawable
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return TransformViewHolder(parent, ImageTripleBinding.inflate(inflater, parent, false))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        // These casts throw ClassCastException if the base adapter routes any other holder or item
        // type here.
        holder as TransformViewHolder
        item as TransformListItem
        bindClickListeners(
            holder,
            item
        )
        val transformItem = item.data as TransformItem


        //根据频道控制
        with(holder.binding) {
            // The badge shows only when vipStatus is not 2, the item is VIP- or ad-paid, and the
            // channel check passes. With a filter config, the first entry of type 1 hides it;
            // without one, only channel "800026" hides it.
            secondImage.visibility = if (AccountManager.instance.vipStatus != 2 && (transformItem.isPayVIP || transformItem.isPayAD)) {
                if (CdnConfig.filterConfig?.let {
                        val adConfig = it.filterDatas.firstOrNull { data ->
                            data.type == 1
                        }
                        // Hidden only when all three hold. For example, entry versionCode 100,
                        // installed version 101 and the current channel listed in cn gives GONE;
                        // installed version 100 is not greater, so the badge stays visible.
                        !(adConfig != null && AppInfo.getVersionCode(BaseApplication.context) > adConfig.versionCode
                                && adConfig.cn.contains(ChannelHelper.getChannel()))
                    } ?: run {
                     !ChannelHelper.getChannel().equals("800026")
                    }
                ) {
                    View.VISIBLE
                } else View.GONE
            } else View.GONE

            // Only VIP items get the VIP icon here; other items get back the image set in the
            // layout.
            transformItem.isPayVIP.let {

                if (it)
                    secondImage.setImageResource(R.drawable.trans_icon_vip)
                else
                    secondImage.setImageDrawable(holder.layoutSecondImage)

            }
        }

        // 适配高度
        if (transformItem.previewImgWidth > 0 && transformItem.previewImgHeight > 0) {
            // The result is stored on the item itself. The guard above keeps the height from
            // dividing by zero.
            transformItem.scaleWH = transformItem.previewImgWidth.toFloat() / transformItem.previewImgHeight
            val marginPaddingSize =
                holder.getActivity().resources.getDimensionPixelOffset(R.dimen.acv_margin)
            // Two cards share the parent width after the margin. For example, width 1080 and
            // margin 40 give 520; a 720x1280 preview has scaleWH 0.5625, so the height becomes
            // 924.
            val cardWidth = (holder.parent.width - marginPaddingSize) / 2f
            val cardHeight = cardWidth / transformItem.scaleWH
            val layoutParams = holder.binding.rootLayout.layoutParams
            layoutParams.height = cardHeight.toInt()
            holder.binding.rootLayout.layoutParams = layoutParams
        }

        with(holder.binding) {
            // The same random drawable serves as both placeholder and error image for this bind.
            val defaultImg = HomeConstant.randomItemBgDrawable()
            val url =
                if (transformItem.isVideoTransform) transformItem.previewGifUrl else transformItem.previewImgUrl
            if (AppUtils.hasText(url)) {
                GlideUtils.loadWebp(
                    url,
                    firstImage,
                    defaultImg,
                    defaultImg,
                    DensityUtils.dpToPx(10f),
                    ScaleState.FIT_CENTER
                )
            } else {
                GlideUtils.loadWithTransform(
                    url,
                    firstImage,
                    defaultImg,
                    defaultImg,
                    DensityUtils.dpToPx(10f),
                    ScaleState.FIT_CENTER
                )
            }
        }
    }
}
