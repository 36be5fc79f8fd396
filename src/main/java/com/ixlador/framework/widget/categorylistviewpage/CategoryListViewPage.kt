/*
 * Hosts a tab indicator above a ViewPager2 of category fragments and keeps the two in step. One of
 * the init methods must run first. It installs a CategoryPagerAdapter, links the navigator adapter
 * to the indicator and the pager, and observes a shared ObjectViewModel so that category events
 * reach handleCategoryEvent. setTabDataList then feeds one list to both the navigator adapter and
 * the pager. A category event that arrives before any tabs is parked on a CategoryDataObserver
 * until the navigator reports new data.
 */
package com.ixlador.framework.widget.categorylistviewpage

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ixlador.framework.base.ObjectViewModel
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import app.binding2.CategoryListViewPageBinding
import indicator.MagicIndicatorPageListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class CategoryListViewPage(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Built on first use with this view's context; navigatorOf exposes this same instance to other
     * classes.
     */
    private val commonNavigatorLazy = lazy { CommonNavigator(context) }
    private val commonNavigator: CommonNavigator get() = commonNavigatorLazy.value

    val viewBinding =
        CategoryListViewPageBinding.inflate(LayoutInflater.from(context), this, true)
    private var tabDataList: List<BaseItemCategory> = emptyList()

    val viewPage: ViewPager2 get() = viewBinding.homeTabViewpager

    var activity: AppCompatActivity

    /**
     * Filled by either init method; both paths scope the model to the activity, so pages in one
     * activity share it.
     */
    var viewModelLazy: Lazy<ObjectViewModel>? = null

    init {
        // The constructor context must be an AppCompatActivity; any other context, or null, makes
        // this cast throw while the view is being constructed.
        activity = context as AppCompatActivity
    }

    fun <T : ViewBinding> initWithFragment(
        fragment: Fragment,
        navigatorAdapter: CommonNavigatorAdapter,
        itemFragmentCreator: () -> BaseCategoryListItemFragment<T>,
    ) {
        // Pages become child fragments of the host fragment, while the adapter follows the
        // activity's lifecycle.
        val pagerAdapter = CategoryPagerAdapter(
            activity,
            fragment.childFragmentManager,
            itemFragmentCreator = itemFragmentCreator
        )
        viewPage.adapter = pagerAdapter

        setNavigatorAdapter(navigatorAdapter)

        viewModelLazy = fragment.createViewModelLazy(
            ObjectViewModel::class,
            { fragment.requireActivity().viewModelStore },
            factoryProducer = { fragment.requireActivity().defaultViewModelProviderFactory })

        // viewLifecycleOwner throws unless the fragment's view exists, so call this after the view
        // is created; kind 0 routes each value to handleCategoryEvent.
        viewModelLazy?.value?.liveData?.observe(
            fragment.viewLifecycleOwner,
            DispatchingObserver(this, 0)
        )
    }

    /**
     * Same as initWithFragment for a page that an activity hosts directly (CreationEditActivity).
     */
    fun <T : ViewBinding> init(
        activity: AppCompatActivity,
        navigatorAdapter: CommonNavigatorAdapter,
        itemFragmentCreator: () -> BaseCategoryListItemFragment<T>,
    ) {
        viewPage.adapter = CategoryPagerAdapter(activity, activity.supportFragmentManager, itemFragmentCreator = itemFragmentCreator)
        setNavigatorAdapter(navigatorAdapter)
        // Wrapped in an already resolved Lazy so that both init paths fill the same field.
        viewModelLazy = lazyOf(ViewModelProvider(activity)[ObjectViewModel::class.java])
        viewModelLazy?.value?.liveData?.observe(activity, DispatchingObserver(this, 0))
    }

    fun handleCategoryEvent(eventAny: Any?) {
        // Values that are not CategoryEvent are ignored, and so are events with a null categoryId.
        if (eventAny is CategoryEvent) {
            val currentCategoryID = eventAny.categoryId
            currentCategoryID?.let {
                // An empty list means setTabDataList has not run, so the tab index cannot be found
                // yet. Example: an event for cid 7 before the tabs load registers an observer on
                // the navigator adapter, which requires that an init method has already set it.
                // Once the tabs arrive and the indicator lays out, the pager moves to the tab
                // whose cid is 7.
                val needScroll = tabDataList.isEmpty()
                if (needScroll) {
                    // 选择的分类数据没有传递至Pager页的分类数据中，而pager页没有获取到数据，故等待Navigator初始化完成后，再切换Pager
                    navigatorOf(this).adapter.registerDataSetObserver(
                        CategoryDataObserver(
                            this,
                            it
                        )
                    )
                } else {
                    //选择的分类数据tabDataList中，直接切换Pager
                    scrollToCategory(this, it)
                }
            }
        }
    }

    /**
     * 自己切换自己的指标
     */
    companion object {
        /**
         * Gives CategoryDataObserver access to the private navigator.
         */
        fun navigatorOf(viewPage: CategoryListViewPage): CommonNavigator =
            viewPage.commonNavigator

        /**
         * 切换到指定Category对应的页面
         */
        fun scrollToCategory(viewPage: CategoryListViewPage, currentCategoryID: Int?) {
            // First tab whose cid matches, for example cids [3, 7, 9] and id 7 give index 1; with
            // no match the pager does not move, and a match jumps without animation.
            val selectedIndex =
                viewPage.tabDataList.indexOfFirst { it.cid == currentCategoryID }
            if (selectedIndex != -1) {
                viewPage.viewBinding.homeTabViewpager.setCurrentItem(
                    selectedIndex,
                    false
                )
            }
        }
    }

    fun setNavigatorAdapter(navigatorAdapter: CommonNavigatorAdapter) {
        val magicIndicator = viewBinding.magicIndicator
        commonNavigator.adapter = navigatorAdapter
        magicIndicator.navigator = commonNavigator

        // Each call adds another callback to the pager, so call this once per page.
        viewPage.registerOnPageChangeCallback(
            MagicIndicatorPageListener(
                magicIndicator
            ))
    }

    fun setTabDataList(tabs: List<BaseItemCategory>) {
        // Assigned before notifying, so that a pending CategoryDataObserver reading tabDataList
        // already sees the new tabs.
        tabDataList = tabs
        // This notification is what fires a CategoryDataObserver registered by
        // handleCategoryEvent.
        navigatorOf(this).adapter.notifyDataSetChanged()

        (viewBinding.homeTabViewpager.adapter as CategoryPagerAdapter<*>).also {
            it.tabItems.clear()
            it.tabItems.addAll(tabs)
            it.notifyDataSetChanged()
        }
    }

    fun selectTab(index: Int) {
        // Takes a tab position, not a category id, and jumps without animation.
        viewBinding.homeTabViewpager.setCurrentItem(index, false)
    }
}
