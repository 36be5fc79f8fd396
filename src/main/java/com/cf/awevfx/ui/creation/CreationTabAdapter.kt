/*
 * Feeds a MagicIndicator CommonNavigator with one title per entry in the fragment's categories and
 * a fixed-width rounded line indicator. Each title gets a TabClickListener that moves the
 * fragment's pager to that title's index.
 */
package com.cf.awevfx.ui.creation

import android.content.Context
import com.cf.awevfx.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CreationTabAdapter(val fragment: CreationHomeFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The count is read live from fragment.categories, so it reflects the list at the time the
        // navigator asks.
        return fragment.categories.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val resources = context.resources
        // In MODE_EXACTLY the line is drawn at lineWidth instead of following the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(resources.getColor(R.color.blue_banner))
        indicator.roundRadius = resources.getDimension(R.dimen.line_pager_indicator_round_radius).toFloat()
        indicator.lineWidth = resources.getDimension(R.dimen.line_pager_indicator_line_width)
        indicator.lineHeight = resources.getDimension(R.dimen.line_pager_indicator_line_height)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CreationEditPagerTitleView(context)

        // For an out-of-range index, a blank title with no click handler is returned rather than
        // throwing.
        if (index >= 0 && index < fragment.categories.size) {
            val category = fragment.categories[index].cname
            // An empty cname shows the common "recommend" string. For example, a category with
            // cname "" is titled with that string.
            val title = category.ifEmpty { fragment.activity.getString(R.string.common_recommend) }
            titleView.setText(title)
            // Each title gets its own listener holding its index, so clicks don't depend on the
            // indicator's state.
            titleView.setOnClickListener(TabClickListener(fragment, index))
        }
        return titleView
    }
}
