/*
 * Shows one category's creation items in a two-column staggered grid and opens the editor for a
 * chosen item. onViewCreated hands the category to the view model, wires the list to the click
 * listener and the item delegate, and registers for account callbacks. onResume and onResult both
 * refresh the list. The click listener shares state with this fragment: adShowStrategy,
 * isAdLoading, the overlay behind showLoading, and pendingItem, which holds an item sent to the
 * pay page until an account result arrives.
 */
package com.cf.awevfx.ui.creation.homeList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.RecyclerViewBinding
import app.home.adapter.CreationDelegate
import app.home.adapter.CreationListItem
import app.talrevia.stats.AnalyticsUtils
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import com.cf.awevfx.model.creation.CreationEditBean
import com.cf.awevfx.model.creation.CreationItem
import com.cf.awevfx.sdk.ad.strategy.AdWithRewardTipStrategy
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import overlay.OverlayHolder

class CreationHomeListFragment : BaseCategoryListItemFragment<RecyclerViewBinding>(),
    AccountCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<CreationHomeListViewModel>()

    /**
     * The getter builds a new layout manager on each read. setup reads it once.
     */
    val layoutManager get() = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /**
     * Created on first use, so users who never tap an ad-gated item never build it.
     */
    val adShowStrategy by lazy { AdWithRewardTipStrategy() }

    val loadingOverlay = OverlayHolder()

    /**
     * Read by the click listener to skip starting a second ad.
     */
    var isAdLoading = false

    // Item waiting to be opened once the VIP purchase has succeeded
    var pendingItem: CreationItem? = null

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> RecyclerViewBinding = RecyclerViewBinding::inflate

    /**
     * Account callback, moved to the main thread. pendingItem is cleared before the editor opens,
     * so a later callback cannot open the same item again. The item is opened whatever value
     * result holds.
     */
    override fun onResult(result: Any?) {
        ThreadUtils.runOnMainThread {
            viewBinding.recyclerView.refresh()
            pendingItem?.let {
                pendingItem = null
                openCreationEditor(it)
            }
        }
    }

    @UiThread
    override fun onFinished() {
    }

    /**
     * Removes the callback that injectHandle registered in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        AccountManager.getInstance().removeCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var isDataLoaded = false

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, for example on return from the pay page or the editor.
        viewBinding.recyclerView.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the list is set up. While category is null, requestPage posts nothing.
        viewModel.category = getCategory()

        viewBinding.recyclerView.setup(FrameworkRecyclerView.ListConfig().apply {
            this.viewModel = this@CreationHomeListFragment.viewModel
            // Paging stays off because the view model loads the whole category in one request and
            // ignores pageNum.
            pullRefreshEnabled = false
            loadMoreEnabled = false
            scrollbarEnabled = false
            this.layoutManager = this@CreationHomeListFragment.layoutManager
            onItemClickListener = CreationHomeListClickListener(this@CreationHomeListFragment)
            // Clicks on sub-views inside a tile go to AnalyticsUtils, not to the click listener.
            onItemSubViewClickListener = AnalyticsUtils
        })

        // Binds the CreationListItem rows posted by the view model to CreationDelegate.
        viewBinding.recyclerView.config.adapter.register(
            CreationListItem::class.java,
            CreationDelegate()
        )

        // The callback is tied to the view lifecycle, not the fragment lifecycle.
        AccountManager.getInstance().injectHandle(viewLifecycleOwner.lifecycle, this)
    }

    fun showLoading(isShow: Boolean) {
        if (isShow) {
            // The overlay attaches to the binding root, which is cast to ViewGroup.
            loadingOverlay.show(viewBinding.root as ViewGroup)
        } else {
            loadingOverlay.hide()
        }
    }

    fun openCreationEditor(item: CreationItem) {
        // Returns silently when the fragment is detached, so a late ad or account callback does
        // nothing.
        val context = this.context ?: return
        val bean = CreationEditBean(
            item.id,
            item.title,
            item.foregroundResourceUrl,
            item.foregroundResourceType,
            item.backgroundResourceUrl,
            item.backgroundResourceType,
            item.ptype,
            item.category.cid,
        )
        val intent = Intent(context, CreationEditActivity::class.java).also {
            it.putExtra("ws_id", bean.id)
            it.putExtra("ws_title", bean.title)
            it.putExtra("ws_fore_image", bean.foregroundResourceUrl)
            it.putExtra("ws_fore_image_type", bean.foregroundResourceType)
            it.putExtra("ws_back_image", bean.backgroundResourceUrl)
            it.putExtra("ws_back_image_type", bean.backgroundResourceType)
            it.putExtra("ws_ptype", bean.ptype)
            it.putExtra("ws_cid", bean.cid)
        }
        context.startActivity(intent)
        // Tracked right after startActivity, with the same cid, id and ptype that went into the
        // extras.
        AnalyticsUtils.trackEvent(503, bean.cid.toString(), bean.id.toString(), bean.ptype)
    }
}
