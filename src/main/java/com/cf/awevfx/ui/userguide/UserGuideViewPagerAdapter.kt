/*
 * Supplies the full-screen pager with one page per guide that CdnConfig.getAvailableGuides returns
 * at construction. Each page gets its own UserGuideRecyclerAdapter, which is also added to
 * pageListeners so that it hears page selections.
 */
package com.cf.awevfx.ui.userguide

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.cf.awevfx.model.userguide.UserGuideData
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.widget.fullscreenviewpager.FullScreenViewPagerAdapter

class UserGuideViewPagerAdapter(
    val activity: Activity,
    val onNext: (Int) -> Unit,
    val onSkipGuide: () -> Unit
) : FullScreenViewPagerAdapter(activity) {

    val dataList = ArrayList<UserGuideData>()

    init {
        val guideData = CdnConfig.getAvailableGuides()
        dataList.addAll(guideData)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }

    override fun createPageAdapter(position: Int): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The page index must be below dataList.size, the count reported by getPageCount.
        val res = UserGuideRecyclerAdapter(activity, position, dataList[position], onNext, onSkipGuide)
        if (!pageListeners.contains(res)) {
            pageListeners.add(res)
        }
        return res
    }

    override fun getPageCount(): Int {
        return dataList.size
    }
}
