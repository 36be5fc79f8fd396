/*
 * Shows transform categories as tabs over a ViewPager of TransformHomeListFragment pages, and
 * loads the category list from the network into TransformHomeViewModel. onCreateView wires the
 * tabs and two LiveData observers, starts a one-second timer that shows a loading placeholder if
 * nothing has arrived, then launches the fetch in the view model's scope. The fetch picks the
 * template or the regular endpoint, tags each category with that fetch type and posts the list; a
 * NetworkException code is posted to selectedPosition instead. Either posting sets dataLoaded and
 * hides the placeholder.
 */
package com.cf.awevfx.ui.transform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.network.exception.NetworkException
import app.binding.CategoryListBinding
import com.cf.awevfx.model.transform.TransformItemCategory
import com.cf.awevfx.repository.api.NetworkApi
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.transform.homeList.TransformHomeListFragment
import app.json.JsonUtils
import kotlinx.coroutines.launch
import overlay.OverlayHolder

class TransformHomeFragment : BaseFragment<CategoryListBinding>() {
    companion object {
        /**
         * Fetch type for the regular category list; the value 1 selects the template list.
         */
        const val DEFAULT_FETCH_TYPE = 0
    }

    var dataLoaded = false
    var loadingPlaceholder = OverlayHolder()

    private val transformHomeVM by lazy {
        ViewModelProvider(this).get(TransformHomeViewModel::class.java)
    }
    var categories: List<TransformItemCategory> = emptyList()

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> CategoryListBinding =
        CategoryListBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding.categoryList.initWithFragment(this, TransformTabAdapter(this)) {
            TransformHomeListFragment()
        }
        // Keeps up to two pages on each side of the current one alive.
        viewBinding.categoryList.viewPage.offscreenPageLimit = 2
        viewBinding.categoryList.viewPage.registerOnPageChangeCallback(
            TransformPageChangeCallback(
                this
            )
        )
        transformHomeVM.categories.observe(viewLifecycleOwner, Observer { categories ->
           categories?.let {
               dataLoaded = true
               loadingPlaceholder.hide()
               this.categories = categories
               viewBinding.categoryList.setTabDataList(this.categories)
               // Each posting of the list moves the selection back to the first tab.
               viewBinding.categoryList.selectTab(0)
           }
        })
        // fetchCategory posts a network error code here, so a failed load also ends the loading
        // state.
        transformHomeVM.selectedPosition.observe(viewLifecycleOwner, Observer { _ ->
            dataLoaded = true
            loadingPlaceholder.hide()
        })
        // Reset before the timer starts, because the field outlives the view and a true value left
        // over from an earlier view would stop the placeholder from showing.
        dataLoaded = false
        // Show the loading placeholder only if no data arrived within a second
        ThreadUtils.postDelayed(1000L) {
            if (!dataLoaded) {
                loadingPlaceholder.show(viewBinding.root)
            }
        }
        // When the host activity's current tab is "template", the template endpoint is used (fetch
        // type 1).
        if ((activity as MainActivity).currentTabId == "template") {
            transformHomeVM.viewModelScope.launch {
                fetchCategory(transformHomeVM, fetchType = 1)
            }
        } else {
            transformHomeVM.viewModelScope.launch {
                fetchCategory(transformHomeVM, fetchType = DEFAULT_FETCH_TYPE)
            }
        }
        return viewBinding.root
    }

    private suspend fun fetchCategory(transformHomeViewModel: TransformHomeViewModel, fetchType: Int) {
        // The view model outlives the view, so a recreated view reuses categories it already holds
        // instead of requesting them again.
        if (!transformHomeViewModel.categories.value.isNullOrEmpty()) {
            return
        }
        val result = if (fetchType == 1) {
            NetworkApi.getTemplateTransformItemCategoryList()
        } else {
            NetworkApi.getTransformItemCategoryList()
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            val data = response.data
            // An empty or null payload is posted as an empty list, so the loading state still ends.
            if (data.isNullOrEmpty()) {
                transformHomeViewModel.categories.value = emptyList()
                return
            }
            // The payload is a JSON string parsed into a list wrapper; the !! throws if parsing
            // yields null.
            val categories = JsonUtils.fromJson(data, com.cf.awevfx.model.transform.TransformItemCategoryList::class.java)!!.list
            for (category in categories) {
                // Every category records which endpoint produced it, 0 or 1 from the shown
                // callers.
                category.fetchType = fetchType
            }
            // The value is assigned directly because viewModelScope runs on the main dispatcher.
            transformHomeViewModel.categories.value = categories
        }
        // Non-null only for a failed result; only NetworkException is handled, and other exception
        // types have no effect here.
        result.exceptionOrNull()?.also { ex ->
            when (ex) {
                is NetworkException -> {
                    transformHomeViewModel.selectedPosition.value = ex.code
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
