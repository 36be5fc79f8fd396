/*
 * Shows the home screen as a two-column list fed by HomeViewModel, and turns card taps into either
 * a tab switch on MainActivity or a launch of VFXPreviewActivity. The list's three row kinds are
 * drawn by delegates registered in onViewCreated. Type-card taps arrive through
 * HomeItemClickListener and banner taps through the banner delegate's callback, and both end in
 * onCardClicked. Event-bus messages reload the list and re-check whether the filter banner image
 * is shown, which depends on the remote CDN config and the install channel.
 */
package com.cf.awevfx.ui.home

import app.home.adapter.BannerDelegate
import app.home.adapter.BannerItem
import app.home.adapter.SpacerDelegate
import app.home.adapter.SpacerItem
import app.home.adapter.TypeCardAdapter
import app.home.adapter.TypeCardItem
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomeFragmentBinding
import channel.ChannelHelper
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.base.ObjectViewModel
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.utils.DensityUtils
import com.ixlador.framework.widget.ClickRouter
import com.ixlador.framework.widget.GridSpacingItemDecoration
import com.ixlador.framework.widget.categorylistviewpage.CategoryEvent
import com.cf.awevfx.model.home.CardData
import com.cf.awevfx.model.vfx.VFXDetailSceneBean
import com.cf.awevfx.repository.eventbus.AweEventBus
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.vfx.preview.VFXPreviewActivity
import appinfo.AppInfo
import app.talrevia.stats.AnalyticsUtils

class HomeFragment : BaseFragment<HomeFragmentBinding>() {
    /**
     * Scoped to this fragment and handed to the list config in onViewCreated, which is how the
     * recycler view gets its rows.
     */
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Scoped to the host activity, so a CategoryEvent set here reaches any other fragment of that
     * activity that asks for this view model type.
     */
    private val sharedViewModel: ObjectViewModel by activityViewModels()

    companion object {
        const val defaultFlag = 0
    }

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> HomeFragmentBinding {
        return HomeFragmentBinding::inflate
    }

    /**
     * Does nothing when the fragment is not attached to a MainActivity. Model types 9, 10 and 11
     * only switch tabs, and every other type opens the preview screen and is logged.
     */
    fun onCardClicked(data: CardData) {
        val activity = activity as? MainActivity ?: return

        when (data.modelType) {
            9 -> {
                activity.selectTab("transform")
            }
            10 -> {
                activity.selectTab("template")
            }
            11 -> {
                activity.selectTab("creation")
            }
            else -> {
                // 其他类型跳转 VFXPreviewActivity
                val vfxBean =
                    VFXDetailSceneBean(
                        data.title,
                        data.detailTitle,
                        data.detailDesc,
                        data.modelType,
                        data.beforeImageUrl,
                        data.afterImageUrl,
                    )
                // The bean's fields are copied one by one into extras, so whatever reads this
                // intent has to use these exact key strings.
                val intent = Intent(activity, VFXPreviewActivity::class.java)
                intent.putExtra("ws_name", vfxBean.name)
                intent.putExtra("ws_detail_title", vfxBean.detailTitle)
                intent.putExtra("ws_detail", vfxBean.detail)
                intent.putExtra("ws_vfx_type", vfxBean.vfxType)
                intent.putExtra("ws_preview_before_image", vfxBean.previewBeforeImage)
                intent.putExtra("ws_preview_after_image", vfxBean.previewAfterImage)
                activity.startActivity(intent)
                // Only this branch is tracked, so tab switches send no analytics event.
                AnalyticsUtils.trackEvent(301, vfxBean.name)
            }
        }

        // This runs after the when, so for these kinds the tab has already been selected when the
        // CategoryEvent is set. A null scrollCategoryCid posts nothing.
        if (data.isTemplateType() || data.isTransformType() || data.isCreation()) {
            val cid = data.scrollCategoryCid
            if (cid != null) {
                sharedViewModel.mutableData.value = CategoryEvent(cid.toInt())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Hides the filter banner only when three things hold: the first remote filter entry with type
     * 1 exists, the installed version code is strictly above that entry's versionCode, and its cn
     * contains the current channel. Example: installed 120 against an entry of 118 with a matching
     * channel hides it, while installed 118 keeps it shown. With no remote config at all, the
     * channel comparison below decides.
     */
    fun refreshBannerVisibility() {
        val bannerView = viewBinding.filterImage
        val filterData = CdnConfig.filterConfig
        val channel = ChannelHelper.getChannel()
        if (filterData != null) {
            val value =
                filterData.filterDatas.firstOrNull {
                    it.type == 1
                }
            val visible =
                if (value != null &&
                    AppInfo.getVersionCode(BaseApplication.context) > value.versionCode &&
                    value.cn.contains(
                        channel,
                    )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            bannerView.visibility = visible
        } else {
            // 没有远程配置时，按渠道决定是否隐藏
            if (channel == "800026") {
                bannerView.visibility = View.GONE
            } else {
                bannerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = viewBinding.recyclerView
        // 1. 基础配置
        val config =
            FrameworkRecyclerView.ListConfig().apply {
                this.viewModel = this@HomeFragment.viewModel
                pullRefreshEnabled = false
                loadMoreEnabled = false
                scrollbarEnabled = false
                // Keep this column count equal to the 2 passed to GridSpacingItemDecoration below.
                layoutManager = GridLayoutManager(activity, 2)
                val itemDecoration =
                    GridSpacingItemDecoration(
                        activity,
                        2,
                        spacing = DensityUtils.dpToPx(10f),
                        bottomSpacing = DensityUtils.dpToPx(10f),
                    )
                this.itemDecoration = itemDecoration
                // Row taps go to HomeItemClickListener, which forwards only type cards.
                onItemClickListener = HomeItemClickListener(this@HomeFragment)
                onItemSubViewClickListener = AnalyticsUtils
            }
        recyclerView.setup(config)

        // 2. 注册 Delegate
        val typeCardDelegate = TypeCardAdapter()
        // The adapter is read back through recyclerView.config after setup. BannerItem,
        // TypeCardItem and SpacerItem are the three item classes HomeViewModel puts in its list,
        // and each needs a delegate here.
        recyclerView.config.adapter.register(TypeCardItem::class.java, typeCardDelegate)

        // Banner taps skip the row click listener and call onCardClicked directly with the tapped
        // card.
        val bannerDelegate = BannerDelegate { data, _ -> onCardClicked(data) }
        recyclerView.config.adapter.register(BannerItem::class.java, bannerDelegate)

        val spacerDelegate = SpacerDelegate()
        recyclerView.config.adapter.register(SpacerItem::class.java, spacerDelegate)
        val eventBus = AweEventBus
        // Tied to the view lifecycle. Each refresh_home_list message makes the view model request
        // the home config again.
        eventBus.observe2(viewLifecycleOwner, "refresh_home_list") {
            viewModel.requestApi(false, false, requireContext())
        }
        eventBus.observe2(viewLifecycleOwner, "test") {
        }
        // Evaluated once here and again whenever refresh_remote_config arrives, so the banner
        // follows later changes to CdnConfig.filterConfig.
        refreshBannerVisibility()
        context?.let {
            viewBinding.filterImage.setOnClickListener(
                ClickRouter(
                    it,
                    5,
                ),
            )
        }
        eventBus.observe(this, "refresh_remote_config") {
            refreshBannerVisibility()
        }
    }
}
