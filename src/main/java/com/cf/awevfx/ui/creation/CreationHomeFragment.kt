/*
 * Builds a tabbed category screen whose pager pages are CreationHomeListFragment instances. It
 * observes the view model's category list and error code, and fetches categories from the network
 * only when the view model holds none. A successful fetch parses the JSON payload into a
 * BaseItemCategoryList and posts its list to the view model; that observer fills the tabs and
 * selects the first one. A NetworkException posts its code to selectedIndex instead. The
 * isDataLoaded flag is shared by both observers and a one-second delayed check, which shows the
 * loading overlay only if neither observer has fired.
 */
package com.cf.awevfx.ui.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategoryList
import com.ixlador.network.exception.NetworkException
import app.binding.CategoryListBinding
import com.cf.awevfx.repository.api.NetworkApi
import com.cf.awevfx.ui.creation.homeList.CreationHomeListFragment
import app.json.JsonUtils
import kotlinx.coroutines.launch
import overlay.OverlayHolder

class CreationHomeFragment : BaseFragment<CategoryListBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CategoryListBinding = { inflater, container, attachToRoot ->
        CategoryListBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Scoped to this fragment, so a fetched list outlives view recreation but not the fragment
     * itself.
     */
    private val _creationHomeVM by lazy { ViewModelProvider(this).get(CreationViewModel::class.java) }
    private val loadingHelper = OverlayHolder()

    private var isDataLoaded: Boolean = false
    var categories = emptyList<BaseItemCategory>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding.categoryList.initWithFragment(this, CreationTabAdapter(this@CreationHomeFragment)) {
            CreationHomeListFragment()
        }

        // Keeps two pages on each side of the current page alive in the pager.
        viewBinding.categoryList.viewPage.offscreenPageLimit = 2
        viewBinding.categoryList.viewPage.registerOnPageChangeCallback(CreationPageChangeCallback(this@CreationHomeFragment))

        _creationHomeVM.apply {
            categories.observe(viewLifecycleOwner) {
                if (it != null) {
                    isDataLoaded = true
                    loadingHelper.hide()
                    this@CreationHomeFragment.categories = it
                    viewBinding.categoryList.setTabDataList(this@CreationHomeFragment.categories)
                    viewBinding.categoryList.selectTab(0)
                }
            }

            // This receives a network error code; any value only marks loading as finished and
            // dismisses the overlay.
            selectedIndex.observe(viewLifecycleOwner) {
                isDataLoaded = true
                loadingHelper.hide()
            }
        }

        // The field outlives the view, so it is reset before the delayed check is posted.
        isDataLoaded = false

        // 一秒内数据仍未返回时显示加载视图
        ThreadUtils.postDelayed(1000) {
            if (!isDataLoaded) {
                loadingHelper.show(viewBinding.root)
            }
        }

        _creationHomeVM.viewModelScope.launch {

            // A cached list, for example after the view is recreated, skips the request; LiveData
            // replays it to the observer above.
            if (_creationHomeVM.categories.value.isNullOrEmpty()) {
                NetworkApi.instance.getCutoutItemCategoryList().apply {
                    onSuccess {
                        it.data.let {

                            // An empty or null response leaves categories unset and only
                            // dismisses the loading overlay.
                            if (it.isNullOrEmpty()) {
                                isDataLoaded = true
                                loadingHelper.hide()
                                return@launch
                            }

                            val category = JsonUtils.fromJson(it, BaseItemCategoryList::class.java)
                            _creationHomeVM.categories.value = category.list
                        }
                    }

                    // This runs whether or not onSuccess fired. Only a NetworkException is
                    // reported; other exceptions post nothing.
                    if (this.exceptionOrNull() is NetworkException) {
                        _creationHomeVM.selectedIndex.value = (this.exceptionOrNull() as NetworkException).code
                    }
                }
            }
        }

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
