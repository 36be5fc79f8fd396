/*
 * Shows one transform category as a two-column staggered grid and reloads it whenever the fragment
 * resumes or an account result arrives. onViewCreated first stores the category on the view model,
 * which loads its rows through TransformListCache. It then sets up the list with pull-to-refresh,
 * load-more and the scrollbar turned off, sends item clicks to HomeListItemClickListener, and
 * registers the adapter for TransformListItem rows. The fragment also registers with
 * AccountManager and removes its callback again in onDestroy.
 */
package com.cf.awevfx.ui.transform.homeList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import app.binding.RecyclerViewBinding
import com.cf.awevfx.model.transform.TransformItemCategory
import app.talrevia.stats.AnalyticsUtils
import app.home.adapter.TransformItemAdapter
import app.home.adapter.TransformListItem

class TransformHomeListFragment : BaseCategoryListItemFragment<RecyclerViewBinding>(), AccountCallback {

    private val viewModel: TransformHomeListViewModel by viewModels()
    /**
     * This is a getter, not a stored value, so each read builds a new layout manager with two
     * vertical spans.
     */
    private val layoutManager get() = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> RecyclerViewBinding {
        return RecyclerViewBinding::inflate
    }

    @UiThread
    override fun onFinished() {

    }

    /**
     * The url value is not used; any result only triggers a list refresh, which is run on the main
     * thread.
     */
    override fun onResult(url: Any?) {
        ThreadUtils.runOnMainThread {
            viewBinding.recyclerView.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.getInstance().removeCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.recyclerView.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the list is set up, because requestPage returns without loading while
        // category is null; the cast throws for other category types.
        viewModel.category = getCategory() as TransformItemCategory
        val recyclerView = viewBinding.recyclerView
        val config = FrameworkRecyclerView.ListConfig()
        config.viewModel = viewModel
        config.pullRefreshEnabled = false
        config.loadMoreEnabled = false
        config.scrollbarEnabled = false
        config.layoutManager = layoutManager
        config.onItemClickListener = HomeListItemClickListener(this)
        config.onItemSubViewClickListener = AnalyticsUtils
        recyclerView.setup(config)
        val adapter = TransformItemAdapter()
        viewBinding.recyclerView.config.adapter.register(TransformListItem::class.java, adapter)

        // Registers this fragment as account handle for the lifetime of its view
        AccountManager.getInstance().injectHandle(viewLifecycleOwner.lifecycle, this)
    }

}
