/*
 * Supplies one fragment per category tab to a ViewPager2. Each page is built by the supplied
 * creator and receives its BaseItemCategory under the key "args_cate". The page count is the size
 * of tabItems, which CategoryListViewPage fills before notifying.
 */
package com.ixlador.framework.widget.categorylistviewpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import java.lang.ref.WeakReference

class CategoryPagerAdapter<T : ViewBinding>(
    activity: FragmentActivity,
    fm: FragmentManager,
    val itemFragmentCreator: () -> BaseCategoryListItemFragment<T>,
) : FragmentStateAdapter(fm, activity.lifecycle) {
    /**
     * Weak references, so an entry can read null once the pager releases its fragment; a page that
     * is created again overwrites its slot.
     */
    var fragmentCache = HashMap<Int, WeakReference<BaseCategoryListItemFragment<T>>>()

    /**
     * Must hold more than position items whenever createFragment runs, because createItemFragment
     * indexes it directly.
     */
    var tabItems = ArrayList<BaseItemCategory>()

    private fun createItemFragment(position: Int): BaseCategoryListItemFragment<T> {
        return itemFragmentCreator().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putSerializable(
                    "args_cate",
                    tabItems[position]
                )
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = if (position == 0) {
            createItemFragment(position)
        } else {
            createItemFragment(position)
        }

        // Keyed by page position, so an entry always refers to the most recently created fragment
        // for that position.
        fragmentCache[position] = WeakReference(fragment)

        return fragment
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }
}
