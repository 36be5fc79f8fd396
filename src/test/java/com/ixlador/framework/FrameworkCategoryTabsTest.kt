/*
 * Checks that CategoryListViewPage switches its pager when a CategoryEvent is posted to the
 * activity-scoped ObjectViewModel. HostFragment supplies the page as its view, initWithFragment
 * gives the page a navigator adapter and a PageFragment factory, and setTabDataList fills the
 * tabs. The main looper is idled after setup and again after the event, so that fragment
 * transactions and LiveData deliveries run. The test then reads both the pager position and the
 * category of the resumed child fragment.
 */
package com.ixlador.framework

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixlador.framework.base.ObjectViewModel
import com.ixlador.framework.widget.categorylistviewpage.CategoryEvent
import com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkCategoryTabsTest {

    /**
     * The page needs an owning fragment, so this fragment returns the page as its whole view. Its
     * childFragmentManager is where the test later looks for the page fragments.
     */
    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            CategoryListViewPage(requireActivity(), null)
    }

    class PageFragment : BaseCategoryListItemFragment<ViewBinding>() {
        /**
         * The binding inflater returns a bare TextView wrapped in a ViewBinding whose root is that
         * view, which gives the base class something to host.
         */
        override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
            { inflater, _, _ -> TextView(inflater.context).let { text -> ViewBinding { text } } }
    }

    @Test
    fun aCategoryEventOnTheActivityModelSelectsItsTab() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = host.requireView() as CategoryListViewPage
        // The tab order fixes the expected index: cid 9 is the third entry, so the event below
        // should land on position 2.
        val tabs = listOf(BaseItemCategory(1, "热门"), BaseItemCategory(7, "人像"), BaseItemCategory(9, "风景"))
        // The adapter takes its count from the same list. The title and indicator views are plain
        // library defaults.
        page.initWithFragment(host, object : CommonNavigatorAdapter() {
            override fun getCount() = tabs.size
            override fun getTitleView(context: Context, index: Int) = SimplePagerTitleView(context)
            override fun getIndicator(context: Context) = LinePagerIndicator(context)
        }) { PageFragment() }
        page.setTabDataList(tabs)
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider(activity) returns the activity-scoped instance that the page observes.
        // Setting mutableData posts the event the page reacts to.
        ViewModelProvider(activity)[ObjectViewModel::class.java].mutableData.value = CategoryEvent(9)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.viewPage.currentItem)
        // Exactly one PageFragment must be resumed, the one for the current tab; single throws if
        // there are none or several.
        val shown = host.childFragmentManager.fragments.filterIsInstance<PageFragment>().single { it.isResumed }
        assertEquals(9, shown.getCategory().cid)
    }
}
