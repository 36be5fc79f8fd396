/*
 * Binds a home-list banner row whose carousel pages through the card images of a BannerBean. One
 * BannerImageAdapter2 instance is shared by every view holder this delegate creates.
 * createViewHolder wires that adapter into each carousel once. bindViewHolder feeds the row's
 * cards to the carousel and sets the click listener again on the shared adapter.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerBinding
import app.util4.getActivity
import app.util4.getContext
import app.util4.loadImage
import com.cf.awevfx.model.home.BannerBean
import com.cf.awevfx.model.home.CardData
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import ui.list.BaseItemAdapter

class BannerDelegate(val listener: OnBannerListener<CardData>) :
    BaseItemAdapter<BannerItem, BannerDelegate.BannerViewHolder>() {

    /**
     * Shared by every carousel this delegate creates, so the listener set in bindViewHolder
     * applies to all of them.
     */
    val bannerAdapter = BannerImageAdapter2()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        val viewHolder = holder as BannerViewHolder
        val listItem = data as BannerItem
        bindClickListeners(viewHolder, listItem)
        //设置数据
        viewHolder.viewBinding.banner.setDatas((listItem.data as BannerBean).cardDatas)
        bannerAdapter.setOnBannerListener(listener)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = BannerBinding.inflate(inflater, parent, false)
        val viewHolder = BannerViewHolder(binding)
        viewHolder.viewBinding.banner.setAdapter(bannerAdapter)
        // Registers the carousel with the hosting Activity's lifecycle; pages rotate every 5000 ms
        // per the loop time below.
        viewHolder.viewBinding.banner.addBannerLifecycleObserver(viewHolder.getActivity())
        viewHolder.viewBinding.banner.setIndicator(CircleIndicator(viewHolder.getContext()))
        viewHolder.viewBinding.banner.setLoopTime(5000L)
        return viewHolder
    }


    class BannerViewHolder(val viewBinding: BannerBinding) :
        RecyclerView.ViewHolder(viewBinding.rootLayout)

    class BannerImageAdapter2 : BannerImageAdapter<CardData>(null) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: CardData,
            position: Int,
            size: Int
        ) {
            // Keeps each card's aspect ratio and aligns it to the start edge instead of cropping.
            holder.imageView.scaleType = ImageView.ScaleType.FIT_START
            holder.imageView.loadImage(data.previewImageUrl)
        }
    }

}
